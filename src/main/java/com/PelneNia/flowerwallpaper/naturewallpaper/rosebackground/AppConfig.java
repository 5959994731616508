package com.PelneNia.flowerwallpaper.naturewallpaper.rosebackground;

/**
 * A plain holder that Gson fills from the JSON stored under "fund". Its elsevier strings become ad
 * rules, and cabinet, affiliate and arthur feed the checks in scholars.
 */
public class AppConfig
{
	public long actress;
	public long affiliate;
	public String arthur;
	public long buddha;
	public String cabinet;
	public String either;
	public String elsevier11;
	public String elsevier12;
	public String elsevier21;
	public String elsevier22;
	public String elsevier31;
	public String elsevier32;
	public String elsevier41;
	public String elsevier42;
	public String office;
	public long promo;
	public long simulation;

}

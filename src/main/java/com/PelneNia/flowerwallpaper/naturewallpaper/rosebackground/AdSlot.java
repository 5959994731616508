package com.PelneNia.flowerwallpaper.naturewallpaper.rosebackground;

/**
 * Pairs an amount with an AppConfig target. This class sets neither field.
 */
public class AdSlot
{
	public long amount;
	public AppConfig target;
}

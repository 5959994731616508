package com.PelneNia.flowerwallpaper.naturewallpaper.rosebackground;

/**
 * Pairs an amount with a samudrasen target. This class sets neither field.
 */
public class AdSlot
{
	public long amount;
	public samudrasen target;
}

package com.PelneNia.flowerwallpaper.naturewallpaper.rosebackground;

/**
 * Parsed from one comma-separated line in the order
 * dailyImpressions,dailyClicks,gateMillis,skip,every,maxClicks,network,adCode. Any line that fails
 * the checks leaves every number 0 and both strings empty.
 */
public class AdConfig
{
	long dailyImpressions;
	long dailyClicks;
	long gateMillis;
	long skip;
	long every;
	long maxClicks;
	String network;
	String adCode;

	public AdConfig(String data)
	{
		String[] arr = data.split(",");
		// Only the first eight fields are read. An adCode that itself contains commas keeps just its
		// first piece.
		if(arr.length>7)
		{
			// All six numbers must parse, or the config stays all zero.
			if((isNumeric(arr[0].replace(" ",""))&&isNumeric(arr[1].replace(" ",""))&&isNumeric(arr[2].replace(" ","")))&&isNumeric(arr[3].replace(" ",""))&&isNumeric(arr[4].replace(" ",""))&&isNumeric(arr[5].replace(" ","")))
			{
				dailyImpressions = Long.parseLong(arr[0].replace(" ",""));
				dailyClicks = Long.parseLong(arr[1].replace(" ",""));
				gateMillis = Long.parseLong(arr[2].replace(" ",""));
				skip = Long.parseLong(arr[3].replace(" ",""));
				every = Long.parseLong(arr[4].replace(" ",""));
				// A parsed every is clamped to at least 1. The all-zero config leaves every at 0.
				if(every<1) every = 1;
				maxClicks = Long.parseLong(arr[5].replace(" ",""));
				network = arr[6].replace(" ","").toLowerCase();
				adCode = arr[7].replace(" ","");
			}
			else
			{
				dailyImpressions = 0;
				dailyClicks = 0;
				gateMillis = 0;
				skip = 0;
				every = 0;
				maxClicks = 0;
				network = "";
				adCode = "";
			}
		}
		else
		{
			dailyImpressions = 0;
			dailyClicks = 0;
			gateMillis = 0;
			skip = 0;
			every = 0;
			maxClicks = 0;
			network = "";
			adCode = "";
		}
	}

	/**
	 * True only when the whole string parses as a long. Empty text, decimals, or values outside
	 * the long range give false.
	 */
	public boolean isNumeric(String strNum)
	{
		try
		{
			Long.parseLong(strNum);
		}
		catch(NumberFormatException nfe) { return false; }
		return true;
	}
}

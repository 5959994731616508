package com.PelneNia.flowerwallpaper.naturewallpaper.rosebackground;

/**
 * Parsed from one comma-separated line in the order id,count,offset,start,step,limit,type,url. Any
 * line that fails the checks leaves every number 0 and both strings empty.
 */
public class AdConfig
{
	long id;
	long count;
	long offset;
	long start;
	long step;
	long limit;
	String type;
	String url;

	public AdConfig(String data)
	{
		String[] arr = data.split(",");
		// Only the first eight fields are read. A url that itself contains commas keeps just its
		// first piece.
		if(arr.length>7) // id,count,offset,start,step,limit,type,url
		{
			// All six numbers must parse, or the config stays all zero.
			if((isNumeric(arr[0].replace(" ",""))&&isNumeric(arr[1].replace(" ",""))&&isNumeric(arr[2].replace(" ","")))&&isNumeric(arr[3].replace(" ",""))&&isNumeric(arr[4].replace(" ",""))&&isNumeric(arr[5].replace(" ","")))
			{
				id = Long.parseLong(arr[0].replace(" ",""));
				count = Long.parseLong(arr[1].replace(" ",""));
				offset = Long.parseLong(arr[2].replace(" ",""));
				start = Long.parseLong(arr[3].replace(" ",""));
				step = Long.parseLong(arr[4].replace(" ",""));
				// A parsed step is clamped to at least 1. The all-zero config leaves step at 0.
				if(step<1) step = 1;
				limit = Long.parseLong(arr[5].replace(" ",""));
				type = arr[6].replace(" ","").toLowerCase();
				url = arr[7].replace(" ","");
			}
			else
			{
				id = 0;
				count = 0;
				offset = 0;
				start = 0;
				step = 0;
				limit = 0;
				type = "";
				url = "";
			}
		}
		else
		{
			id = 0;
			count = 0;
			offset = 0;
			start = 0;
			step = 0;
			limit = 0;
			type = "";
			url = "";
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
			@SuppressWarnings("unused")
			long x = Long.parseLong(strNum);
		}
		catch(NumberFormatException nfe) { return false; }
		return true;
	}
}

package org.briredex.portlets.ecg.utils;

import java.util.StringTokenizer;

import org.apache.commons.math.stat.descriptive.moment.StandardDeviation;

public class MetricsFunctions {

	/*
	 * Standard deviation of heart for a given series of R-R
	 * rates, it takes as input a series of comma separated R points
	 */
	public static double calcStandardDev(String RFrequencies) {

		// For "100,180,270" the differences are 80 and 90, and the result is their sample standard
		// deviation, about 7.07. Consecutive commas yield no empty token.
		StringTokenizer tokens = new StringTokenizer(RFrequencies,",");

		int i = 0, tokenCount = tokens.countTokens();
		double rFrequencies[];
		double currentRRFreq;
		double nextRRFreq;
		double result;

		// standard deviation is zero if fewer than two R point locations were found
		if (tokenCount < 2)
			return 0;
		else
			rFrequencies = new double[tokenCount - 1];

		// calculate the difference between the first and next entries to the
		// array
		currentRRFreq = new Double(tokens.nextToken());
		nextRRFreq = new Double(tokens.nextToken());
		rFrequencies[i] = nextRRFreq - currentRRFreq;

		// add additional differences for time difference to R frequencies array
		i++;
		
		while (tokens.hasMoreTokens()) {

			currentRRFreq = nextRRFreq;
			// A non-numeric token throws NumberFormatException, which is not caught here.
			nextRRFreq = new Double(tokens.nextToken());
			
			rFrequencies[i] = nextRRFreq - currentRRFreq;
			i++;
		}

		StandardDeviation rrFreq = new StandardDeviation();

		result = rrFreq.evaluate(rFrequencies);

		return result;

	}

	
	public static double roundout (double value, int scale){
		
	    double p = Math.pow(10.0, scale);

	    // Rounds to scale decimal places, e.g. roundout(3.14159, 2) gives 3.14. A negative scale
	    // rounds to tens, hundreds and so on.
	    return Math.round(value*p)/p;
	}
}

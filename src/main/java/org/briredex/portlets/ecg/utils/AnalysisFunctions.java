package org.briredex.portlets.ecg.utils;

/**
 * Peak detection over samples stored as data[lead][sample]. Most methods need setData first and
 * assume channels and counts match the array sizes. Result arrays have length counts, hold the
 * sample value at a marked index and 0 elsewhere. A marked sample whose value is exactly 0
 * therefore looks unmarked.
 */
public class AnalysisFunctions{
	private double[][] data;
	private int[] beginRLocation;
	private double[][] channelMinMax;
	private int channels;
	private int counts;

    public AnalysisFunctions(int leads, int samples){
		channels = leads;
		counts = samples;
	}
	/**
	 * Leaves channels at 0, so every all-leads method then loops over no leads.
	 */
	public AnalysisFunctions(int samples){
		counts = samples;
	}

	public double[][] getData(){
		return data;
	}
	public double[] getDatabyLead(int lead){
		return data[lead];
	}
    public int[] getBeginRLocation(){
    	return beginRLocation;
	}
	public int getBeginRLocationbyLead(int lead){
		return beginRLocation[lead];
	}

	//Setters
	public void setData(double[][] data){
		this.data = data;
	}
	public void setBeginRLocation(int[] beginRLocation){
	    this.beginRLocation = beginRLocation;
	}

	public void setChannelMinMax(double[][] channelMinMax) {
		this.channelMinMax = channelMinMax;
	}

	/******************** Analysis related functions **********************/
	// ***************do the following after set and get data info

	/**
	 * Using 2D to store min and max double values
	 * double[i][0] min value
	 * double[i][1] max value
	 * @return
	 */
	public double[][] getChannelMinMax() {
		if (data != null) {
			// Recomputed on every call, replacing any value passed to setChannelMinMax.
			channelMinMax = new double[channels][2];
			for (int channel = 0; channel < channels; channel++) {
				channelMinMax[channel] = getMinMax(channel);
			}
			return channelMinMax;
		}
		return null;
	}

	/**
	 * Get the min and max value of individual channel
	 * @param channel channel index
	 * @return double[2] min value with index [0] and max value with index [1]
	 */
	public double[] getMinMax(int channel) {
		// index[0] stand for minAmp, index[1] stand for maxAmp
		double[] MinMax = new double[2];
		// 0 stand for min value = 0
		MinMax[0] = 0;
		// 1 stand for max value = 0
		MinMax[1] = 0;
		// Both bounds start at 0, so min is at most 0 and max at least 0. Samples 0 to counts-2
		// are read. For example, {2,5,3} gives min 0 and max 5.
		for (int j = 0; j < counts - 1; j++) {
			if (data[channel][j] < MinMax[0]) {
				MinMax[0] = data[channel][j];
			}
			if (data[channel][j] > MinMax[1]) {
				MinMax[1] = data[channel][j];
			}
		}

		return MinMax;
	}

	// **** Methods for P and V point based functions **** //

	/**
	 * Get all the channels's P and V points data
	 * @return
	 */
	public double[][] getDataPnV(){

		if (data != null) {
			double[][] tmpDataPnV = new double[channels][counts];
			for (int channel = 0; channel < channels; channel++) {
				tmpDataPnV[channel] = getDataPnVbyLead(channel);
			}
			return tmpDataPnV;
		}
		return null;
	}

	/**
	 * get inddividual channel's P and V points data
	 * @param channel
	 * @return
	 */
	public double[] getDataPnVbyLead(int channel){
		double[] tmpDataPnV = new double[counts];
		// Starts at 1 and stops at counts-2 so both neighbours exist; the end samples stay 0. A
		// negative local minimum or positive local maximum is kept. A plateau needs a strict drop
		// on one side, so in 1,3,3,1 both 3s are kept. Zero samples are never marked.
		for (int j = 1; j < counts - 1; j++) {
			if((data[channel][j] < 0)
					&& ((data[channel][j] < data[channel][j - 1] && data[channel][j] <= data[channel][j + 1])
							|| (data[channel][j] <= data[channel][j - 1] && data[channel][j] < data[channel][j + 1])) ){
				tmpDataPnV[j] = data[channel][j];
			}
			if((data[channel][j] > 0)
					&& ((data[channel][j] > data[channel][j - 1] && data[channel][j] >= data[channel][j + 1])
							|| (data[channel][j] >= data[channel][j - 1] && data[channel][j] > data[channel][j + 1])) ){
				tmpDataPnV[j] = data[channel][j];
			}

		}
		return tmpDataPnV;
	}

	/**
	 * Get all the channels's R points data.
	 * 2D[channel]pnv
	 * @param MIN_RBAND_WIDTH
	 * @return
	 */
	public double[][] getRValuesPnV(double[][] dataSet,double MIN_RBAND_WIDTH){
		// beginRLocation is reset here. This pass must run before the clean, filter and ectopic
		// methods that read it. A null dataSet yields all-zero arrays.
		beginRLocation = new int[channels];
		double[][] RValues = new double[channels][counts];
		if (dataSet != null) {
			for (int channel = 0; channel < channels; channel++) {
				RValues[channel] = getRValuesPnVbyLead(dataSet[channel],
						MIN_RBAND_WIDTH, channel);
			}
			return RValues;
		}
		return RValues;
	}

	/**
	 * Get the individual channel's R points data.
	 * pnv
	 * @return
	 */
	public double[] getRValuesPnVbyLead(double[] dataSet,double MIN_RBAND_WIDTH, int channel) {
		double[] RValues = new double[counts];
		double[] minMax = this.getMinMax(channel);
		double expectedRPeak = 0;
		if (channel >= 1) {
			// Leads 1 and up keep samples at or above max*(1-width), for example max 2.0 and width
			// 0.25 give 1.5. Lead 0 keeps samples at or below min*(1-width).
			expectedRPeak = minMax[1] * (1 - MIN_RBAND_WIDTH);
			for (int i = 0; i < counts; i++) {
				if (dataSet[i] >= expectedRPeak) {
					RValues[i] = dataSet[i];
					// 0 also means unset, so a hit at sample 0 is replaced by the next hit.
					if (beginRLocation[channel] == 0) {
						beginRLocation[channel] = i;
					}
				}

			}

		} else {
			expectedRPeak = minMax[0] * (1 - MIN_RBAND_WIDTH);
			MIN_RBAND_WIDTH = (int) (MIN_RBAND_WIDTH * expectedRPeak);
			for (int i = 0; i < counts; i++) {
				if (dataSet[i] <= expectedRPeak) {
					RValues[i] = dataSet[i];
					if (beginRLocation[channel] == 0) {
						beginRLocation[channel] = i;
					}
				}

			}

		}

		return RValues;
	}

	/**
	 * Get the ectopic beats data
	 */
	public double[][] getEctopicBeats(double[][] dataSet, int stdDevCount, double[] meanRR, double[] stdDevValue,
			int sampleRate) {
		if (dataSet != null) {
			double[][] EValues = new double[channels][counts];
			for (int lead = 0; lead < channels; lead++) {
				// The window is stdDevCount standard deviations wide, and the stride is the mean
				// RR times sampleRate. For example, 0.8 s at 250 Hz gives 200 samples.
				EValues[lead] = getEctopicBeatsByLead(dataSet[lead], stdDevCount * stdDevValue[lead],
						meanRR[lead] * sampleRate, lead);
			}
			return EValues;
		}
		return null;
	}

    public double[] getEctopicBeatsByLead(double[] dataSet, double stdDevValue, double meanRR, int lead) {
        double[] ectopicBeats = new double[counts];
		boolean foundRPoint = false;
		int mean = (int)meanRR;
		// Steps from the first R in strides of the mean RR. A stride point is marked 1 when it and
		// every sample within the window on both sides are 0. The stride must be at least 1 and
		// the window must fit inside the array, as indices are not clamped.
		for(int index = this.beginRLocation[lead]; index < counts; index += mean){
			if(dataSet[index] == 0){
				foundRPoint = false;
				for(int j = 1; j < stdDevValue; j++) {
					if((dataSet[index+j] != 0 && !foundRPoint)){
						foundRPoint = true;
					}

				}//inner for
				for(int j = -1; j > -1.0 * stdDevValue; j--) {
					if(dataSet[index+j] != 0 && !foundRPoint){
						foundRPoint = true;
					}
				}//inner for
				if(!foundRPoint){
					ectopicBeats[index] = 1;
				}
			}//outer if
        }//for loop

        return ectopicBeats;
    }//method

	/**
	 * Remove the extra R Peaks found within a predetermined distance around each R value
	 * more match
	 * @param dataSet
	 * @param VariabilityRange
	 * @return
	 */
	public double[][] cleanAllChannelsRValues(double[][] dataSet,int VariabilityRange){
		for (int channel = 0; channel < channels; channel++) {
			dataSet[channel] = cleanRValuesbyLead(dataSet[channel], VariabilityRange, channel);
		}
		return dataSet;
	}
	//by case
	/**
	 * Remove the extra R Peaks found within a predetermined distance around each R value
	 * deal with smaller value to find max
	 * @return
	 */
	public double[] cleanRValuesbyLead(double[] dataSet,int VariabilityRange, int channel) {
		int priorVariabilityRange = 0;
		int nextVariabilityRange = 0;
		// Works in place on the caller's array. The window runs from i-prior/2 to i+next-2. For
		// example, range 10 at i=4 scans 2..12. Leads above 0 keep the larger peak: smaller
		// neighbours are zeroed, and a larger one zeroes i and ends the scan. Lead 0 keeps the
		// smaller.
		for(int i=beginRLocation[channel]; i<(counts); i++) {
			if(dataSet[i]!=0) {
				if (i<VariabilityRange){
					priorVariabilityRange = i;
				} else {
					priorVariabilityRange = VariabilityRange;
				}
				if (i+VariabilityRange>counts) {
					nextVariabilityRange = counts - i;
				} else {
					nextVariabilityRange = VariabilityRange;
				}
				if(channel > 0) {
					for(int j = (i-(priorVariabilityRange/2)); j < ((i+nextVariabilityRange) - 1); j++) {
						// min
						if((dataSet[i] > dataSet[j] && dataSet[j] != 0)){
							dataSet[j] = 0;
						}
						// max
						if((dataSet[i] < dataSet[j] && dataSet[j] != 0)){
							dataSet[i] = 0;
							break;
						}

					} // for-loop

				} else {
					for(int j = (i-(priorVariabilityRange/2)); j < ((i+nextVariabilityRange) - 1); j++) {

						// max
						if((dataSet[i] < dataSet[j] && dataSet[j] != 0)){
							dataSet[j] = 0;
						}
						// min
						if((dataSet[i] > dataSet[j] && dataSet[j] != 0)){
							dataSet[i] = 0;
							break;
						}
					} // for-loop
				} //else-loop
			} //if-loop
		} // for-loop
		return dataSet;
	} // method


	/**
	 * Remove duplicate values around each R value found within predetermined distance
	 * remove all match
	 * @param dataSet
	 * @param VariabilityRange
	 * @return
	 */
	public double[][] filterElongatedRPeakValues(double[][] dataSet,int VariabilityRange,int modeAnalysis) {
		for (int channel = 0; channel < channels; channel++) {
			dataSet[channel] = filterElongatedRPeakValuesbyLead(dataSet[channel], VariabilityRange,modeAnalysis,
					channel);
		}
		return dataSet;
	}

	// by case
	public double[] filterElongatedRPeakValuesbyLead(double[] dataSet,int VariabilityRange,int modeAnalysis, int channel) {
		int priorVariabilityRange = 0;
		int nextVariabilityRange = 0;
		for(int i=beginRLocation[channel]; i<(counts); i++){
			if(dataSet[i]!=0) {
				if (i<VariabilityRange){
					priorVariabilityRange = i;
				} else {
					priorVariabilityRange = VariabilityRange;
				}
				if (i+VariabilityRange>counts) {
					nextVariabilityRange = counts - i;
				} else {
					nextVariabilityRange = VariabilityRange;
				}
				// Handles equal-valued neighbours, with the full prior range used here. For leads
				// above 0, mode 0 zeroes the copies and keeps i, while mode 1 zeroes i. For lead
				// 0, mode 0 zeroes both and mode 1 zeroes i. Other modes change nothing.
				if(channel>0) {
					for(int j = (i-priorVariabilityRange); j < (i+nextVariabilityRange) - 1; j++) {
						if((dataSet[i]==dataSet[j]) && (i!=j)) {
							switch(modeAnalysis) {
							case 0: //max case
								dataSet[j]=0;
								break;
							case 1: //min case
								dataSet[i] = 0;
								break;
							}
						}
					} // for-loop
				} else {
					for (int j = (i - priorVariabilityRange); j < (i
							+ nextVariabilityRange) - 1; j++) {
						if ((dataSet[i] == dataSet[j]) && (i != j)) {

							switch (modeAnalysis) {
							case 0: // max case
								dataSet[j] = 0;
								break;
							case 1: // min case
								break;
							default:
								continue;
							}
							dataSet[i] = 0;
						}
					} // for-loop
				} //else-loop
			} //if-loop
		} // for-loop
		return dataSet;
	} // method


	public boolean getDuplicateRPeaks(double[] RValues, int startPosition, int rDistribution) {
		// The bound is an absolute end index, not an offset from startPosition. Only a later
		// nonzero value strictly higher than the start counts.
		for(int i=startPosition+1; i< rDistribution; i++){
			if(RValues[i]!= 0 && RValues[i] > RValues[startPosition]){
				return true;
			}
		}
		return false;
	}

	// get Q and S locations
	public double[][] getQSPointsByR(double[][] RValues,int rDistribution,int qRange,int sRange){
		double[][] qrsStructures = new double[channels][counts];

		for(int i = 0; i < channels; i++){
			qrsStructures[i]= getQSPointsByLead(RValues[i],rDistribution,qRange,sRange,i);
		}

		return qrsStructures;
	}

	// get QS points by lead
	public double[] getQSPointsByLead(double[] RValues, int rDistribution, int qRange, int sRange, int channel) {
		double[] qrsStructures = new double[counts];

		for(int j = 0; j < counts; j++){
			// find the R values first
			if(RValues[j] != 0){
				qrsStructures[j] = RValues[j];
				int minQLocation = 0;
				int minSLocation = 0;
				// Q is the lowest sample in j-1 down to j-qRange+1 and S the lowest in j+1 up to
				// j+sRange-1. Index 0 doubles as "none found", so sample 0 is never chosen. The
				// output holds R, Q and S together.
				if(!getDuplicateRPeaks(RValues,j, rDistribution)){
					// DO Q stuff..
					// scan backwards from R
					for(int qIndex = 1; qIndex < qRange; qIndex++){
						// Check array bounds
						if(((j - qIndex) > 0)) {
							// set the Q point for limb 1
							if(minQLocation == 0) {
								minQLocation = (j - qIndex);
							} else if((data[channel][ j - qIndex] < data[channel][minQLocation]))
								minQLocation = j - qIndex;
						} // set condition for -1 of limb 2

					} // for

					// since value of Q could be 0
					if(minQLocation != 0){
						qrsStructures[minQLocation] = data[channel][minQLocation];
					}

					// DO S stuff
					for(int sIndex = 1; sIndex < sRange; sIndex++){
						// Check array bounds
						if(((j + sIndex) < counts)) {
							// set the S point for limb 1
							if(minSLocation == 0) {
								minSLocation = (j + sIndex);
							} else if((data[channel][j + sIndex] < data[channel][ minSLocation]))
								minSLocation = (j + sIndex);
						} // set condition for -1 of limb 2

					} // for

					// since value of S could be 0
					if(minSLocation != 0){
						qrsStructures[minSLocation] = data[channel][minSLocation];
					}
				}
			}
		}
		return qrsStructures;

	}

	public double[][] getQPoints(double[][] RValues,int rDistribution,int qRange){
		double[][] qLocations = new double[channels][counts];

		for(int i = 0; i < channels; i++){
			qLocations[i]= getQPointsbyLead(RValues[i],rDistribution,qRange,i);
		}

		return qLocations;
	}
	public double[] getQPointsbyLead(double[] RValues, int rDistribution, int qRange, int channel) {
		double[] qLocations = new double[counts];
		for(int j = 0; j < counts; j++){
			// find the R values first
			if(RValues[j] != 0 && !getDuplicateRPeaks(RValues,j, rDistribution/2)){
				// DO Q stuff..
				// scan backwards from R
				int minQLocation = 0;
				// Lead 1 takes the lowest sample before R, and other leads take the highest.
				// Duplicate checks use half of rDistribution as the end index.
				if (channel == 1) {// limb 2
					for (int qIndex = 1; qIndex < qRange; qIndex++) {
						// Check array bounds
						if (((j - qIndex) > 0)) {
							// set the Q point for limb 2
							if (minQLocation == 0) {
								minQLocation = (j - qIndex);
							} else {
								if ((data[channel][j - qIndex] < data[channel][minQLocation]))
									minQLocation = j - qIndex;
							}
						} // set condition for -1 of limb 1

					} // for

				} else {// limb 1
					for (int qIndex = 1; qIndex < qRange; qIndex++) {
						// Check array bounds
						if (((j - qIndex) > 0)) {
							// set the Q point for limb 1
							if (minQLocation == 0) {
								minQLocation = (j - qIndex);
							} else {
								if ((data[channel][j - qIndex] > data[channel][minQLocation]))
									minQLocation = j - qIndex;
							}
						} // set condition for -1 of limb 2
					} // for
				}
				// since value of Q could be 0
				if (minQLocation != 0) {
					qLocations[minQLocation] = data[channel][minQLocation];
				}
			}
		}
		return qLocations;

	}

	// Calculate the S Location
	public double[][] getSPoints(double[][] RValues,int rDistribution,int sRange){
		double[][] sLocations = new double[channels][counts];

		for(int i = 0; i < channels; i++){
			sLocations[i]= getSPointsbyLead(RValues[i],rDistribution,sRange,i);
		}

		return sLocations;
	}

	public double[] getSPointsbyLead(double[] RValues, int rDistribution,
			int sRange, int channel) {
		double[] sLocations = new double[counts];
		for (int j = 0; j < counts; j++) {
			// find the R values first
			if (RValues[j] != 0 && !getDuplicateRPeaks(RValues, j, rDistribution / 2)) {           // DO S stuff
				int minSLocation = 0;
				// Lead 1 takes the lowest sample after R, and other leads take the highest.
				if (channel == 1) {// limb 2
					for (int sIndex = 1; sIndex < sRange; sIndex++) {
						// Check array bounds
						if (((j + sIndex) < counts)) {
							// set the S point for limb 2
							if (minSLocation == 0) {
								minSLocation = (j + sIndex);
							} else {
								if ((data[channel][j + sIndex] < data[channel][ minSLocation]))
									minSLocation = j + sIndex;
							}
						} // set condition for -1 of limb 1

					} // for

				} else {// limb 1
					for (int sIndex = 1; sIndex < sRange; sIndex++) {
						// Check array bounds
						if (((j + sIndex) < counts)) {
							// set the S point for limb 1
							if (minSLocation == 0) {
								minSLocation = (j + sIndex);
							} else {
								if ((data[channel][j + sIndex] > data[channel][minSLocation]))
									minSLocation = j + sIndex;
							}
						} // set condition for -1 of limb 2
					} // for
				}

				// since value of S could be 0
				if (minSLocation != 0) {
					sLocations[minSLocation] = data[channel][minSLocation];
				}
			}
		}
		return sLocations;
	}
	// find Twave

	public double[][] getTWaves(double[][] SValues,int sDistribution,int sRange){
		double[][] tLocations = new double[channels][counts];

		for(int i = 0; i < channels; i++){
			tLocations[i]= getTWavesbyLead(SValues[i],sDistribution,sRange,i);
		}

		return tLocations;

	}

	/**
	 * The limb parameter is used as the lead index into data.
	 */
	public double[] getTWavesbyLead(double[] SValues, int sDistribution, int sRange, int limb){
		double[] tLocations = new double[counts];
		for(int j = 0; j < counts; j++){
			// find the S values first .. only iterate over gaps between S wave and R wave
			if(SValues[j] != 0 && !getDuplicateRPeaks(SValues,j, sDistribution/2)){
				// DO T stuff
				// scan forwards from S
				int maxTWave = 0;
				for(int tIndex = 1; tIndex < sRange; tIndex++){
					// Check array bounds
					if(((j + tIndex) < counts)) {
						// track the T wave maximum
						if(maxTWave == 0) {
							maxTWave = (j + tIndex);
						} else if((data[limb][j + tIndex] > data[limb][maxTWave]))
							maxTWave = (j + tIndex);
					}

				} // for

				// since value of T could be 0
				if(maxTWave != 0){
					// Copies from S to the peak mirrored past itself, clipped to counts. For
					// example, S at 100 and peak at 130 copy samples 100..160.
					for(int t = j; t <= (maxTWave + (maxTWave - j)); t++){
						if(t < counts){
							tLocations[t] = data[limb][t];
						}
					}

				}
			}
		}
		return tLocations;

	}
	public double[][] getPWaves(double[][] QValues,int qRange){
		double[][] pLocations = new double[channels][counts];

		for(int i = 0; i < channels; i++){
			pLocations[i]= getPWavesbyLead(QValues[i],qRange,i);
		}

		return pLocations;
	}

	// get P Wave
	public double[] getPWavesbyLead(double[] QValues, int qRange, int limb){
		double[] pLocations = new double[counts];
		for(int j = 0; j < counts; j++){
			if(QValues[j] != 0 ){
				int maxPWave = 0;
				for(int tIndex = 1; tIndex < qRange; tIndex++){
					// Check array bounds
					if(((j - tIndex) > 0)) {
						// track the P wave maximum
						if(maxPWave == 0) {
							maxPWave = (j - tIndex);
						} else if((data[limb][j - tIndex] > data[limb][maxPWave]))
							maxPWave = (j - tIndex);
					}

				} // for
				// since value of P could be 0
				if(maxPWave != 0){
					// Copies backwards in the same mirrored way, skipping index 0. For example, Q
					// at 200 and peak at 180 copy samples 160..199.
					for(int t = 2 * maxPWave - j; t < j; t++){
						if(t > 0 && t < counts ){
							pLocations[t] = data[limb][t];
						}
					}

				}

			}
		}
		return pLocations;
	}
}

package org.briredex.portlets.ecg.utils;

/**
 * Base holder for one record's raw series, the P, Q, R, S and T series, a boolean E series, and
 * the lead count, counts, file name and sample rate.
 */
public abstract class  DataStore {
    /**
     * These arrays are package-visible. The setters store the caller's array itself and the
     * getters return it, so changes made through any reference are shared.
     */
    double[] rawData, rData, sData, qData, pData, tData;
	boolean[] eData;
    /**
     * Values are stored as given. Nothing checks that leads, counts or sampleRate are positive or
     * agree with the array lengths.
     */
    private int leads;
    private int counts;
    private String fileName;
    private int sampleRate;

    /*****************
     * Get/Set FileName
     */

    /** @return fileName */

    public String getFileName() {
       	return fileName;
   }

   /** @param fileName fileName to set */

   public void setFileName(String fileName) {
       this.fileName = fileName;
   }
	
   /*****************
     * Get/Set Leads
     */

    /** @return leads */
    
    public int getLeads() {

	       	return leads;
   }

   /** @param leads */

   public void setLeads(int leads) {
       this.leads = leads;
   }
	
    /*****************
     * Get/Set SampleRate
     */

    /** @return sampleRate */
    
    public int getSampleRate() {

	       	return sampleRate;
   }

   /** @param sampleRate */

   public void setSampleRate(int sampleRate) {
       this.sampleRate = sampleRate;
   }
	
   /*****************
    * Get/Set Counts
    */

   /** @return counts */
   
   public int getCounts() {

	       	return counts;
  }

  /** @param counts */

  public void setCounts(int counts) {
      this.counts = counts;
  }
	
      
/*****************
 * get/set p data
 */
 
    /** @return pData */
     
     public double[] getPData() {

 	       	return pData;
    }

    /** @param pData */

    public void setPData(double[] pData) {
        this.pData = pData;
     }

/*****************
     * get/set t data
     */

      /** @return tData */

      public double[] getTData() {

	       	return tData;
       }

       /** @param tData */

       public void setTData(double[] tData) {
           this.tData = tData;
        }

 /*****************
            * get/set q data
            */

             /** @return qData */

             public double[] getQData() {

        	       	return qData;
              }

              /** @param qData */

              public void setQData(double[] qData) {
                  this.qData = qData;
               }

/*****************
                 * get/set r data
                 */

                  /** @return rData */

                  public double[] getRData() {

             	       	return rData;
                   }

                   /** @param rData */

                   public void setRData(double[] rData) {
                       this.rData = rData;
                    }


	   /*****************
	    * get/set raw data
	    */

	    /** @return rawData */
	    
	    public double[] getRawData() {

		       	return rawData;
      }

      /** @param rawData */

      public void setRawData(double[] rawData) {
          this.rawData = rawData;
       }

       /*****************
       	    * get/set s data
       	    */

       	    /** @return sData */
       	    
       	    public double[] getSData() {

       		       	return sData;
             }

             /** @param sData */

             public void setSData(double[] sData) {
                 this.sData = sData;
              }

 /*****************
 	    * get/set e data
 	    */

 	    /** @return eData */
 	    
 	    public boolean[] getEData() {

 		       	return eData;
       }

       /** @param data */

       public void setEData(boolean[] data) {
           this.eData = data;
        } 
    
    
}

package com.veltelin.jpaymentcomponent.ssl;

public class Client {

    public static void main (String[] args) {

    	String request = 	"operation=A&custName1=sampleuser&clientVersion=1.03&merchantTxn=01010101011&" +
    			"cardType=VI&amount=5000&txnNumber=109601&cardNumber=4050259005040&cardExp=04/02";

    	/** Creation of the RequestProcessing object */
        RequestProcessing reqProcess = new RequestProcessing();

        try {

        	/**
        	 * init method reads the configuration file.
        	 *
        	 * You need to put the absolute path of the your configuration file here.
        	 */
            boolean b = reqProcess.init("sample.properties");

            if (!b )  {
            	/**
            	 * init failed: print the status and the error description
            	 */

                System.out.println ("Status: " + reqProcess.getStatus () + "\nError Description: " + reqProcess.getErrorDesc() );
                System.exit(-1);
            }

            /** process method send the request and give back the response */
            b = reqProcess.process(request);
            if (!b){

            	/**
            	 * Connection errors, pb with the sent request,.. etc
            	 * Get the status (negative integer) and error description, to discover what pb happened
            	 */
                System.out.println("\n\nStatus: " + reqProcess.getStatus()
                                        + "\nError Description: "
                                        + reqProcess.getErrorDesc());
            }
            else{
                System.out.println("\n\nStatus: " + reqProcess.getStatus() + ", " +reqProcess.getErrorDesc());
            }
            System.out.println("\n\nResponse is: " + reqProcess.getResponse());

        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}

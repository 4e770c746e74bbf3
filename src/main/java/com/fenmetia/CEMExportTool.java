/*
 * Runs a command-line export against a CEM server's SOAP data services. The flow has four steps in
 * order. First it parses and checks the arguments into static fields. Then it logs in over HTTP to
 * get a session id and builds three service stubs that share that session cookie. Then one
 * numbered command is dispatched to a Samples method, whose results go to the output file that
 * Util opens and closes around the call. Command 20 is the one exception: it closes an incident,
 * writes no file, and turns the server's result code into the message and exit status.
 */
package com.fenmetia;

import com.ca.wily.cemwebservices.ConfigurationDataOutServiceSoapBindingStub;
import com.ca.wily.cemwebservices.DTimeDuration;
import com.ca.wily.cemwebservices.EventsDataOutServiceSoapBindingStub;
import com.ca.wily.cemwebservices.IConfigurationDataOutServiceServiceLocator;
import com.ca.wily.cemwebservices.IEventsDataOutServiceServiceLocator;
import com.ca.wily.cemwebservices.IStatisticsDataOutServiceServiceLocator;
import com.ca.wily.cemwebservices.StatisticsDataOutServiceSoapBindingStub;

import java.net.URL;
import java.util.Calendar;
import java.util.Date;

import org.apache.commons.httpclient.Header;
import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.NameValuePair;
import org.apache.commons.httpclient.methods.PostMethod;

/**
 * Holds all parsed options and the service stubs in static fields, so the steps in main must run
 * in order: parse, validate, set up services, then fetch data.
 */
public class CEMExportTool {
	private static StatisticsDataOutServiceSoapBindingStub sdo = null; // Statistics data web service binding
	private static ConfigurationDataOutServiceSoapBindingStub cdo = null; // Configuration data	web service binding
	private static EventsDataOutServiceSoapBindingStub edo = null; // Events data web service binding

	// Global variable for the following command argument
	private static String strCEMHost   = null;
	/**
	 * Login name sent as the j_username form field during setupWebServices; validation rejects a
	 * missing value.
	 */
	private static String  username    = null;
	/**
	 * Sent as j_password during login; it is echoed only as asterisks when parsed.
	 */
	private static String  password    = null;
	/**
	 * Kept as text and pasted into every URL after the host, so it is not checked to be numeric.
	 */
	private static String  strPort     = null;
	/**
	 * Holds -1 until -interval gives a parsable number; validation accepts only 1 to 4, and only
	 * checks it for commands 1-9 and 16-19.
	 */
	private static int     aggregationType  = -1;
	/**
	 * Raw text given to the Date(String) constructor when a time range is built, so its format
	 * must be one that constructor accepts.
	 */
	private static String  strStartTime = null;
	private static String  strEndTime   = null;
	/**
	 * Command number from -command; -1 means missing or not numeric, and 20 switches main into the
	 * close-incident path with no output file.
	 */
	private static int     sampleNum    = -1;
	/**
	 * Name mapped from sampleNum in parseCommandLine and matched string by string in getData; it
	 * stays null for numbers outside 1 to 50.
	 */
	private static String  sampleCase   = null;
    private static String  user         = null;
    private static String  userGroup    = null;
	private static String  outPutFileName = null;
	private static String application = null;
	private static String businessProcess = null;
	private static String businessTransaction = null;
	private static String defectType = null;
	/**
	 * The three percentile arrays come from Util.parsePercentileArg and go both into the file
	 * header and into each statistics call; any of them stays null if its option is absent.
	 */
	private static float[] throughputPercentiles = null;
	private static float[] timePercentiles = null;
	private static float[]  sizePercentiles = null;
	/**
	 * Parsed by Util.parseMetaKeysArg and passed to the header and to every defect command; it
	 * stays null when -metakeys is absent.
	 */
	private static String[] metaKeys = null;

  	/**
  	 * Window size for the "last X minutes" commands; it must be above zero for commands 37-40 and
  	 * 48-50.
  	 */
  	private static int lastXMinutes = -1;
	/**
	 * Count for commands 41-44, which validation requires to be above zero.
	 */
	private static int lastNDefects = -1;
	/**
	 * Holds -1 until parsed; validation for command 20 only rejects -1 itself, so other values,
	 * including zero, are sent to the server.
	 */
	private static long incidentId = -1;
	/**
	 * Optional text passed with the close-incident call; it stays null when -comments is absent.
	 */
	private static String comments = null;
	/**
	 * Content value required to be non-blank for commands 45 to 50 and passed as the last argument
	 * of the content-defect calls.
	 */
	private static String contentvalue = null;

	/**
	 * Set only by getData for command 20 and read back by main; 0 means success, -1 and -2 get
	 * their own messages.
	 */
	private static int closeIncidentResult;
	
	/**
	 * Switch with no value; only its presence on the command line turns it on.
	 */
	private static boolean includeComponentTimingInfo = false;


	/**
	 * Every path ends in System.exit: 0 on success, 1 on a failed close or any exception, and -1
	 * from usage and validation errors.
	 */
	public static void main(String[] args)
	{
		// Any exception from setup or export lands in the catch below, which reports the command
		// number and exits with status 1.
		try{
			//parse and validate input first
			parseCommandLine(args);
			// Runs before any network use, so bad input exits through usage without contacting the
			// server.
			validateCommandLineArguments();
			
			// Must come before getData, which uses the three stub fields this call fills; a login
			// rejected for bad credentials exits here.
			setupWebServices();
			// open the export file
        	if (sampleNum != 20) {
        		// For every command but 20, the file is opened and the header row written before
        		// data is fetched, so the Samples calls can append to it.
        		Util.openDataFile(outPutFileName);
                // Header columns depend on the command and on the percentile, meta key and timing
                // options, matching what the chosen Samples method writes.
                Util.cemHeaderExportToDataFile(sampleNum, throughputPercentiles, sizePercentiles, timePercentiles, metaKeys, includeComponentTimingInfo);
        	}
			//begin getting data on request to export
			getData();
			// Closed only when it was opened above, for the same condition.
			if (sampleNum != 20) {
				Util.closeDataFile();
			}
			
			// The close-incident command reports by result code instead of by file: 0 is success,
			// -1 and -2 have named messages, and any other code is printed as it is.
			if(sampleNum == 20){
				// check result for close incident
				if(closeIncidentResult == 0){
					System.out.println("Successfully close the incident " + incidentId);
					System.exit(0);
				}else if(closeIncidentResult == -1){
					System.out.println("Close the incident " + incidentId + ": error: incident not found");
					System.exit(1);
				}else if(closeIncidentResult == -2){
					System.out.println("Close the incident " + incidentId + ": error: incident already closed");
					System.exit(1);
				} else {
					System.out.println("Close the incident " + incidentId + ": error code: "+closeIncidentResult);
					System.exit(1);
				}
			}else{
				// Reached only after getData returns without throwing, so a partial export that
				// failed mid-way never prints this.
				System.out.println("CEM data exported successfully.");
				System.exit(0);
			}
			
		}catch(Exception e){
			// Transforms the exception into a readable message for the user
			System.err.println("!!!!!Failed to execute command "+sampleNum+" due to:");
			// The exception message alone may be null for some exceptions, so the stack trace
			// below is printed as well.
			System.err.println(e.getMessage());
			
			System.err.println("Here is the stack trace:");
			// The trace is written to standard output, while the two lines above go to standard
			// error.
			e.printStackTrace(System.out);
			System.exit(1);
		}
	} // end of main
        
        /**
	 * Parse the arguments passed in to command line
	 * @param args
	 */
	private static void parseCommandLine(String[] args)
	{
		
		
		// No arguments at all prints usage and exits at once.
		if(args == null || args.length==0){
			Util.usage();
			System.exit(-1);
		}
	
		// Each recognised option advances i past its value, so values are never read as options.
		// Tokens that match no option are skipped without notice. Names are matched
		// case-insensitively, and a repeated option keeps its last value.
		for(int i=0; i< args.length; i++)
		{
			// Every value-taking option follows the same pattern: if the option is the last token,
			// its value is missing, and usage is printed before exiting.
			if (args[i].compareToIgnoreCase("-host") == 0 ) { // CEM server host name
				i++;
				if (i >= args.length) {
					Util.usage();
					System.exit(-1);
				} else {
					strCEMHost = args[i];
          System.out.println("CEM Host: " + strCEMHost);
				}
			} else if (args[i].compareToIgnoreCase("-username") == 0 ) { // CEM webservice username
				i++;
				if (i >= args.length) {
					Util.usage();
					System.exit(-1);
				} else {
					username = args[i];
				  System.out.println("CEM webservice login username: " + username);
				}
			} else if (args[i].compareToIgnoreCase("-password") == 0 ) { // CEM webservice password
				i++;
				if (i >= args.length) {
					Util.usage();
					System.exit(-1);
				} else {
					password = args[i];
					// Only a fixed mask is printed, so the password never reaches the console.
					System.out.println("CEM webservice login password: " + "*******");
				}
			} else if (args[i].compareToIgnoreCase("-port") == 0 ) { // CEM Webservice listen port
				i++;
				if (i >= args.length) {
					Util.usage();
					System.exit(-1);
				} else {
					strPort = args[i];
					System.out.println("CEM webservice listen port: " + strPort);
				}
			} else if (args[i].compareToIgnoreCase("-interval") == 0 ) {
				i++;	
				if (i >= args.length) {
					Util.usage();
					System.exit(-1);
				} else {
					try {
						// A non-numeric value leaves the field unchanged, usually at -1, so
						// validation reports "Missing or invalid interval".
						aggregationType = Integer.parseInt(args[i]);
					} catch (NumberFormatException e) {
						// ignore exception
					}
					switch (aggregationType) {
						case 1:
							aggregationType = 1;
							break;
						case 2:
							aggregationType = 2; 
							break; 
						case 3: 
							aggregationType = 3; 
							break; 
						case 4: 
							aggregationType = 4; 
							break; 
					}
          // The value is echoed even when it is out of range; rejection happens later in
          // validateCommandLineArguments.
          System.out.println("Aggregation Type: " + aggregationType);
				}				
			} else if (args[i].compareToIgnoreCase("-start") == 0 ) { //start time
				 i++;
				if (i >= args.length) {
					Util.usage();
					System.exit(-1);
				} else {
					strStartTime = args[i];
					// TODO: validate query start time range
					System.out.println("Query start time : " + strStartTime);
				}				
			} else if (args[i].compareToIgnoreCase("-end")== 0) { //end time
				i++;
				if (i>= args.length) {
					Util.usage();
					System.exit(-1);
				} else {
					strEndTime = args[i];
					// TODO: validate query end time range
					System.out.println("Query end time : " + strEndTime);
				}
			} else if (args[i].compareToIgnoreCase("-command") == 0 ) {
			 	i++;
				if (i >= args.length) {
					Util.usage();
					System.exit(-1);
				} else {
					try {
						// A non-numeric command leaves sampleNum at its previous value, normally
						// -1, which validation reports as missing or invalid.
						sampleNum = Integer.parseInt(args[i]);
					} catch(NumberFormatException e) {
						// ignore exception
					}
					// Maps each number from 1 to 50 to the name getData dispatches on; any other
					// number leaves sampleCase null and is rejected during validation.
					switch(sampleNum) {
						case 1: sampleCase = "AllBPStatisticData"; break;
						case 2: sampleCase = "AllBTStatisticData"; break;
						case 3: sampleCase = "BPStatisticDataByBusinessProcess"; break;
						case 4: sampleCase = "BTStatisticDataByBusinessTransaction"; break;
						case 5: sampleCase = "BPStatisticDataByUserGroup"; break;
						case 6: sampleCase = "BTStatisticDataByUserGroup"; break;
						case 7: sampleCase = "BPStatisticDataByBusinessProcess_UserGroup"; break;
						case 8: sampleCase = "BTStatisticDataByBusinessTransaction_UserGroup"; break;
						case 9: sampleCase = "BTStatisticDataByBusinessProcess_BusinessTransaction_UserGroup"; break;
						case 10: sampleCase = "DefectsDataByBusinessProcess"; break;
						case 11: sampleCase = "DefectsDataByBusinessTransaction"; break;
						case 12: sampleCase = "DefectsDataByUserGroup"; break;
						case 13: sampleCase = "DefectsDataByDefectType"; break;
						case 14: sampleCase = "DefectsDataByBusinessProcess_BusinessTransaction_UserGroup_Type"; break;
						case 15: sampleCase = "IncidentsDataByTimeRange"; break;
						case 16: sampleCase = "BPStatisticsDataByApplication"; break;
						case 17: sampleCase = "BTStatisticsDataByApplication"; break;
						case 18: sampleCase = "BPStatisticsDataByApplication_UserGroup"; break;
						case 19: sampleCase = "BTStatisticsDataByApplication_UserGroup"; break;	
						case 20: sampleCase = "CloseIncident"; break;
						case 21: sampleCase = "AggBPStatisticData"; break;
						case 22: sampleCase = "AggBTStatisticData"; break;
						case 23: sampleCase = "AggBPStatisticDataByBusinessProcess"; break;
						case 24: sampleCase = "AggBTStatisticDataByBusinessTransaction"; break;
						case 25: sampleCase = "AggBPStatisticDataByUserGroup"; break;
						case 26: sampleCase = "AggBTStatisticDataByUserGroup"; break;
						case 27: sampleCase = "AggBPStatisticDataByBusinessProcess_UserGroup"; break;
						case 28: sampleCase = "AggBTStatisticDataByBusinessTransaction_UserGroup"; break;
						case 29: sampleCase = "AggBTStatisticDataByBusinessProcess_BusinessTransaction_UserGroup"; break;
						case 30: sampleCase = "AggBPStatisticsDataByApplication"; break;
						case 31: sampleCase = "AggBTStatisticsDataByApplication"; break;
						case 32: sampleCase = "AggBPStatisticsDataByApplication_UserGroup"; break;
						case 33: sampleCase = "AggBTStatisticsDataByApplication_UserGroup"; break;
                        case 34: sampleCase = "AggBPStatisticDataByUser"; break;
                        case 35: sampleCase = "AggBTStatisticDataByUser"; break;						
						case 36: sampleCase = "DefectsDataByApplication"; break;
						case 37: sampleCase = "DefectsForLastXMinutesOverall"; break;
						case 38: sampleCase = "DefectsForLastXMinutesByApplication"; break;
						case 39: sampleCase = "DefectsForLastXMinutesByBusinessProcess"; break;
						case 40: sampleCase = "DefectsForLastXMinutesByBusinessTransaction"; break;
						case 41: sampleCase = "DefectsLastNDefectsOverall"; break;
						case 42: sampleCase = "DefectsLastNDefectsByApplication"; break;
						case 43: sampleCase = "DefectsLastNDefectsByBusinessProcess"; break;
						case 44: sampleCase = "DefectsLastNDefectsByBusinessTransaction"; break;
						case 45: sampleCase = "ContentDefectWithNameByBusinessProcess"; break;
						case 46: sampleCase = "ContentDefectWithNameByBusinessApplication"; break;
						case 47: sampleCase = "ContentDefectWithNameByBusinessTransaction"; break;
						case 48: sampleCase = "ContentDefectWithNameForLastXMinutesByBusinessProcess"; break;
						case 49: sampleCase = "ContentDefectWithNameForLastXMinutesByBusinessApplication"; break;
						case 50: sampleCase = "ContentDefectWithNameForLastXMinutesByBusinessTransaction"; break;
					}
          System.out.println("command number: " + sampleNum);
				}
			} else if (args[i].compareToIgnoreCase("-user") == 0 ) {
			 	i++;
				if (i >= args.length) {
					Util.usage();
					System.exit(-1);
				} else {
					user = args[i];
					System.out.println("user : " + user);
				}
			} else if (args[i].compareToIgnoreCase("-usergroup") == 0 ) {
			 	i++;
				if (i >= args.length) {
					Util.usage();
					System.exit(-1);
				} else {
					userGroup = args[i];
					System.out.println("user group : " + userGroup);
				}
			} else if (args[i].compareToIgnoreCase("-appname") == 0 ) {
			 	i++;
				if (i >= args.length) {
					Util.usage();
					System.exit(-1);
				} else {
					application = args[i];
					System.out.println("application : " + application);
				}
			} else if (args[i].compareToIgnoreCase("-bpname") == 0 ) {
			 	i++;
				if (i >= args.length) {
					Util.usage();
					System.exit(-1);
				} else {
					businessProcess = args[i];
					System.out.println("business process : " + businessProcess);
				}
			} else if (args[i].compareToIgnoreCase("-btname") == 0 ) {
			 	i++;
				if (i >= args.length) {
					Util.usage();
					System.exit(-1);
				} else {
					businessTransaction = args[i];
					System.out.println("business transaction : " + businessTransaction);
				}
			} else if (args[i].compareToIgnoreCase("-output") == 0 ) {
				i++;
				if (i >= args.length) {
					Util.usage();
					System.exit(-1);
				} else {
					outPutFileName = args[i];
					System.out.println("Export file : " + outPutFileName);
				}
			} else if (args[i].compareToIgnoreCase("-dtype") == 0 ) {
				i++;
				if (i >= args.length) {
					Util.usage();
					System.exit(-1);
				} else {
					defectType = args[i];
					System.out.println("Defect type : " + defectType);
				}
			} else if (args[i].compareToIgnoreCase("-pthroughput") == 0 ) {
				i++;
				if (i >= args.length) {
					Util.usage();
					System.exit(-1);
				} else {
					// The percentile string is parsed by Util, and the result is echoed back
					// through Util's formatter so the user sees what was understood.
					throughputPercentiles = Util.parsePercentileArg(args[i]);
					System.out.println("transaction throughput percentile : " + Util.percentilesToString(throughputPercentiles));
				}
			} else if (args[i].compareToIgnoreCase("-ptime") == 0 ) {
				i++;
				if (i >= args.length) {
					Util.usage();
					System.exit(-1);
				} else {
					timePercentiles = Util.parsePercentileArg(args[i]);
					System.out.println("transaction time percentile : " + Util.percentilesToString(timePercentiles));
				}
			} else if (args[i].compareToIgnoreCase("-psize") == 0 ) {
				i++;
				if (i >= args.length) {
					Util.usage();
					System.exit(-1);
				} else {
					sizePercentiles = Util.parsePercentileArg(args[i]);
					System.out.println("transaction size percentile : " + Util.percentilesToString(sizePercentiles));
				}
			} else if (args[i].compareToIgnoreCase("-metakeys") == 0 ) {
				i++;
				if (i >= args.length) {
					Util.usage();
					System.exit(-1);
				} else {
					// Meta keys are split by Util; the echo shows the parsed list rather than the
					// raw argument.
					metaKeys = Util.parseMetaKeysArg(args[i]);
					System.out.println("meta keys : " + Util.metaKeysToString(metaKeys));
				}
			} else if (args[i].compareToIgnoreCase("-includecomptiminginfo") == 0 ) {
				// This flag takes no value, so i is not advanced; since i is already inside the
				// array bounds, the usage branch is not taken.
				if (i >= args.length) {
					Util.usage();
					System.exit(-1);
				} else {
					includeComponentTimingInfo = true;
					System.out.println("include component timing info : " + includeComponentTimingInfo);
				}
			} else if (args[i].compareToIgnoreCase("-lastxminutes") == 0 ) {
				i++;
				if (i >= args.length) {
					Util.usage();
					System.exit(-1);
				} else {
					try {
						// A non-numeric value keeps -1, which the positive-value check in
						// validation then rejects for the commands that need it.
						lastXMinutes = Integer.parseInt(args[i]);
					} catch (NumberFormatException e) {
						// ignore exception
					}
					System.out.println("last X minutes : " + lastXMinutes);
				}
			} else if (args[i].compareToIgnoreCase("-lastndefects") == 0 ) {
				i++;
				if (i >= args.length) {
					Util.usage();
					System.exit(-1);
				} else {
					try {
						// Same as lastXMinutes: a bad number leaves -1, which validation rejects
						// for commands 41-44.
						lastNDefects = Integer.parseInt(args[i]);
					} catch (NumberFormatException e) {
						// ignore exception
					}
					System.out.println("last N defects : " + lastNDefects);
				}				
			} else if (args[i].compareToIgnoreCase("-incidentid") == 0 ) {
				i++;
				if (i >= args.length) {
					Util.usage();
					System.exit(-1);
				} else {
					try {
						// A bad number leaves incidentId at -1, which validation treats as missing
						// for command 20.
						incidentId = Long.parseLong(args[i]);
					} catch (NumberFormatException e) {
						// ignore exception
					}
					System.out.println("incident ID : " + incidentId);
				}		
			} else if (args[i].compareToIgnoreCase("-comments") == 0 ) {
				i++;
				if (i >= args.length) {
					Util.usage();
					System.exit(-1);
				} else {
					comments  = args[i];
					System.out.println("comments : " + comments);
				}
	     } else if (args[i].compareToIgnoreCase("-contentvalue") == 0 ) {
		 				i++;
				if (i >= args.length) {
					Util.usage();
					System.exit(-1);
				} else {
				   contentvalue = args[i];
					System.out.println("Content Value : " + contentvalue);
				}
			}
		} // end of for loops for arguments of command line
	}

	/**
	 * Validates the input command line arguments; if a parameter is missing
	 * or is invalid, display a message describing missing/invalid input data and usage
	 * then exit the program.
	 *
	 *
	 * Parameters: none
	 * Returns: none
	 */
	private static void validateCommandLineArguments() {
		// Errors are collected rather than reported at the first one, so a single run lists every
		// missing or invalid input before usage is shown and the program exits.
		boolean hasError = false;
                
                // Host, username, password and port are needed by every command, since
                // setupWebServices always logs in.
                if (strCEMHost == null) {
                        System.out.println("Input Error: Missing CEM host.");
                        hasError = true;
                }
                if (username == null) {
                        System.out.println("Input Error: Missing username.");
                        hasError = true;
                }
                if (password == null) {
                        System.out.println("Input Error: Missing password.");
                        hasError = true;
                }
                if (strPort == null) {
                        System.out.println("Input Error: Missing port number.");
                        hasError = true;
                }
                
                // sampleCase number
                if (sampleNum == -1) {
                	System.out.println("Input Error: Missing or invalid command number.");
                	hasError = true; 
                }else if(sampleNum <=0 || sampleNum > 50){ // hard code the end command here
                	System.out.println("Input Error: Invalid command number " + sampleNum);
                	hasError = true;
                }
		
		// Only command 20 may omit -output, because main neither opens nor closes a file for it.
		if(sampleNum != 20){
			if(outPutFileName == null){
				System.out.println("Input Error: Missing output filename.");
                        	hasError = true;
			}
		}

                // the interval is needed by the commands 1-9 and 16-19
                if( (sampleNum >= 1 && sampleNum <= 9) || (sampleNum>=16&&sampleNum<=19)){ // hard code
					if(aggregationType == -1){
						System.out.println("Input Error: Missing or invalid interval.");
		                        hasError = true;
					}else if((aggregationType != 1)
						  && (aggregationType != 2) 
						  && (aggregationType != 3)
						  && (aggregationType != 4)){
						System.out.println("Input Error: Invalid interval " + aggregationType + ". Must be 1(Hourly), 2(Daily), 3(Weekly) or 4(Monthly).");
				        hasError = true;
					}
                }
                
                // An explicit range is needed by commands 1-19, 21-36 and 45-47. Commands 37-44
                // and 48-50 build their window from now, and command 20 uses no time at all. For
                // example, command 20 passes this check even with no -start.
                if(((sampleNum>=1 && sampleNum<=19) || (sampleNum>=21 && sampleNum<=36) || (sampleNum >=45 && sampleNum <=47)) && strStartTime==null) { //hard code
                    System.out.println("Input Error: Missing start time.");
                    hasError = true;
                }
                if(((sampleNum>=1 && sampleNum<=19) || (sampleNum>=21 && sampleNum<=36) || (sampleNum >=45 && sampleNum <=47)) && strEndTime==null) { //hard code
                    System.out.println("Input Error: Missing end time.");
                    hasError = true;
                }
                
                // Commands that filter on a business process must give -bpname; for example, 9 and
                // 14 appear here and in the next two checks, so they need process, transaction and
                // group together.
                if((sampleNum==3 || sampleNum==7 || sampleNum==9 || sampleNum==10 ||sampleNum==14|| sampleNum==23 || sampleNum==27|| sampleNum==29|| sampleNum==39 || sampleNum==43|| sampleNum==45 || sampleNum==48)&&businessProcess ==null) {
                    System.out.println("Input Error: Missing business process name.");
                    hasError = true;
                }
                // Commands that filter on a business transaction must give -btname.
                if((sampleNum==4 || sampleNum==8 || sampleNum==9 || sampleNum==11 ||sampleNum==14|| sampleNum==24 || sampleNum==28|| sampleNum==29 || sampleNum==40 || sampleNum==44|| sampleNum==47 || sampleNum==50) &&businessTransaction ==null) {
                    System.out.println("Input Error: Missing business transaction name.");
                    hasError = true;
                }
                // Commands that filter on a user group must give -usergroup; command 14 appears
                // here as well as in the process, transaction and defect type checks.
                if((sampleNum==5 || sampleNum==6 || sampleNum==7 || sampleNum==8 ||sampleNum==9|| sampleNum==12 || sampleNum==14|| sampleNum==18 || sampleNum==19 ||sampleNum==25|| sampleNum==26 || sampleNum==27|| sampleNum==28 || sampleNum==29|| sampleNum==32 || sampleNum==33) &&userGroup ==null) {
                    System.out.println("Input Error: Missing user group name.");
                    hasError = true;
                }
                // Only the two per-user aggregated commands need -user.
                if((sampleNum==34 || sampleNum==35)&&user ==null) {
                    System.out.println("Input Error: Missing user name.");
                    hasError = true;
                }				
                // Defect type filtering applies to commands 13 and 14 only.
                if((sampleNum==14 || sampleNum==13) && defectType==null) {
                	System.out.println("Input Error: Missing defect type.");
                	hasError = true;
                }	
				// Application-scoped commands, including the last-X-minutes, last-N and content
				// variants, must give -appname.
				if((sampleNum==16 || sampleNum==17 || sampleNum==18 || sampleNum==19 || sampleNum==30 || sampleNum==31 || sampleNum==32 || sampleNum==33 || sampleNum==36 || sampleNum==38 || sampleNum==42 || sampleNum==46 || sampleNum==49)&&application ==null) {
					System.out.println("Input Error: Missing application.");
					hasError = true;
				}
				
				// A zero or negative value is rejected as well as a missing one, since the window
				// is counted back from now.
				if ((sampleNum == 37 || sampleNum == 38 || sampleNum == 39 || sampleNum == 40 || (sampleNum >= 48 && sampleNum <= 50))
					&& lastXMinutes <= 0) {
					System.out.println("Input Error: Missing or invalid lastxminutes.");
					hasError = true;
				}
				
				// The last-N commands need a positive count; 0 or a negative number counts as
				// invalid.
				if((sampleNum == 41 || sampleNum == 42 || sampleNum == 43 || sampleNum == 44) && lastNDefects <= 0) {
					System.out.println("Input Error: Missing or invalid lastndefects.");
					hasError = true;
				}
				
				// Only the -1 sentinel is checked here; any other parsed value is sent to the
				// server, which answers with the result code main reports.
				if(sampleNum == 20 && incidentId == -1) {
					System.out.println("Input Error: Missing or invalid incident ID.");
					hasError = true;
				}

				// The content-defect commands 45-50 require a value with at least one
				// non-whitespace character; a value of only spaces counts as missing.
				if((sampleNum >=45 && sampleNum <=50) && (!isValidString(contentvalue))) {
				   System.out.println("Input Error: Missing Content value.");
				   hasError = true;
		      }
                
		// Exits with -1 after showing usage, so main never reaches setupWebServices with
		// incomplete input.
		if (hasError) {
			Util.usage();
			System.exit(-1);
		}
	}
        
        /**
         * Returns false for null and for strings that are empty after trimming, such as "   "; any
         * other string returns true.
         */
        private static boolean isValidString (String str) {
        	if (str == null || str.trim().length() <= 0) {
        		return false;
        	} else {
        		return true;
        	}
        }
        
	/**
	 * This method sets up the StatisticsData, ConfigurationData and
	 * EventsData web services.
	 *
	 * Parameters: none
	 * Returns: none
	 */
	 private static void setupWebServices() throws Exception {
        // Logs in through the web form first, because the SOAP stubs below have no credentials of
        // their own and depend on the session id this login returns.
        HttpClient client = new HttpClient();
        // Form-login endpoint on the same host and port as the services; the credentials go as
        // POST form fields.
        String loginPage = "http://" + strCEMHost + ":" + strPort + "/wily/cem/tess/app/j_acegi_security_check";
        PostMethod post = new PostMethod(loginPage);

        // Create name/value pair.
        NameValuePair userdata = new NameValuePair("j_username", username);
        NameValuePair pwddata = new NameValuePair("j_password", password);

        // Add POST parameters to the request.
        post.addParameter(userdata); 
        post.addParameter(pwddata);
        
        // Send HTTP POST.
        client.executeMethod(post);
        // A successful or failed form login answers with a redirect, and its Location header shows
        // which one happened.
        Header location = post.getResponseHeader("location");
        // Without a Location header there is no session to extract, so an exception is thrown;
        // main catches it and exits with status 1.
        if (location == null)
          throw new Exception("Login failed: the server answered " + post.getStatusLine() + " without a redirect location.");
        String redirectLocation = location.getValue();
        
        // if login is not successful break execution
        // TODO:Revisit need to check error condition
        final String LOGIN_ERROR = "login_error";
        // A redirect to a URL containing the login error marker means the credentials were
        // refused, so the program exits with -1 and builds no stubs.
        if (redirectLocation.indexOf(LOGIN_ERROR) > -1) {
          System.err.println("Invalid credentials. Please check the username and password.");
          System.exit(-1);
        }

        // Takes everything after the first '=' in the redirect URL as the session id; for example,
        // ".../start;jsessionid=ABC123" yields "ABC123".
        String jsessionid = redirectLocation.substring(redirectLocation.indexOf('=') + 1, redirectLocation.length());

		// Each service gets its own locator set to keep its session, and each stub is built for a
		// fixed path under the same host and port.
		IStatisticsDataOutServiceServiceLocator soWS = new IStatisticsDataOutServiceServiceLocator();
		soWS.setMaintainSession(true);

        String soEndpointURL = "http://" + strCEMHost + ":" + strPort + "/wily/cem/webservices/StatisticsDataOutService";
		URL soURL = new URL(soEndpointURL);
		// The stub is built from the explicit URL and locator, so the address from the command
		// line is used, not one stored in the locator.
		sdo = new StatisticsDataOutServiceSoapBindingStub(soURL, soWS);
                
		// Keeping the session on and sending the login's JSESSIONID cookie lets each call run as
		// the logged-in user without a separate authentication step.
		sdo._setProperty("javax.xml.rpc.session.maintain", Boolean.TRUE);
                sdo._setProperty("Cookie", "JSESSIONID=" + jsessionid); // put the same JSESSIONID
                

		// Configuration service, used by nearly every command together with the statistics or
		// events stub.
		IConfigurationDataOutServiceServiceLocator coWS = new IConfigurationDataOutServiceServiceLocator();
		coWS.setMaintainSession(true);
        String coEndpointURL = "http://" + strCEMHost + ":" + strPort + "/wily/cem/webservices/ConfigurationDataOutService";
		URL coURL = new URL(coEndpointURL);
		cdo = new ConfigurationDataOutServiceSoapBindingStub(coURL, coWS);
                // Same session settings and cookie as the statistics stub, so all three share one
                // server login.
                cdo._setProperty("javax.xml.rpc.session.maintain", Boolean.TRUE);
                cdo._setProperty("Cookie", "JSESSIONID=" + jsessionid); 

                
		// Events service, used by the defect, incident and close-incident commands.
		IEventsDataOutServiceServiceLocator eoWS = new IEventsDataOutServiceServiceLocator();
		eoWS.setMaintainSession(true);
        	
        String eoEndpointURL = "http://" + strCEMHost + ":" + strPort + "/wily/cem/webservices/EventsDataOutService";
		URL eoURL = new URL(eoEndpointURL);
		edo = new EventsDataOutServiceSoapBindingStub(eoURL, eoWS);
                                
		// Gets the same JSESSIONID as the other two stubs.
		edo._setProperty("javax.xml.rpc.session.maintain", Boolean.TRUE);
                edo._setProperty("Cookie", "JSESSIONID=" + jsessionid);
	}
	 
	 
		/**
		 * Retrieve data based on the sample command
		 * 
		 */
		private static void getData() throws Exception {
			// Dispatches on the command name. Statistics commands pass the configuration and
			// statistics stubs, while defect and incident commands pass the events stub. A name
			// matching no branch does nothing, but validation has already limited sampleCase to
			// the 50 names.
			if (sampleCase.compareToIgnoreCase("AllBPStatisticData") == 0) {
				Samples.getAllBPStatisticData(cdo, sdo,
											getDTimeDuration(),
											throughputPercentiles, sizePercentiles, timePercentiles);
			} else if (sampleCase.compareToIgnoreCase("AllBTStatisticData") == 0) {
				Samples.getAllBTStatisticData(cdo, sdo,
											getDTimeDuration(),
											throughputPercentiles, sizePercentiles, timePercentiles);
			} else if (sampleCase.compareToIgnoreCase("BPStatisticDataByBusinessProcess") == 0) {
				// The filtered variants add their filter names after the percentiles, in the same
				// order as in the command name.
				Samples.getBPStatisticDataByBusinessProcess(cdo, sdo,
											getDTimeDuration(),
											throughputPercentiles, sizePercentiles, timePercentiles,
											businessProcess);
			} else if (sampleCase.compareToIgnoreCase("BTStatisticDataByBusinessTransaction") == 0) {
				Samples.getBTStatisticDataByBusinessTransaction(cdo, sdo,
											getDTimeDuration(),
											throughputPercentiles, sizePercentiles, timePercentiles,
											businessTransaction);
			} else if (sampleCase.compareToIgnoreCase("BPStatisticDataByUserGroup") == 0) {
				Samples.getBPStatisticDataByUserGroup(cdo, sdo,
											getDTimeDuration(),
											throughputPercentiles, sizePercentiles, timePercentiles,
											userGroup);
			} else if (sampleCase.compareToIgnoreCase("BTStatisticDataByUserGroup") == 0) {
				Samples.getBTStatisticDataByUserGroup(cdo, sdo,
											getDTimeDuration(),
											throughputPercentiles, sizePercentiles, timePercentiles,
											userGroup);
			} else if (sampleCase.compareToIgnoreCase("BPStatisticDataByBusinessProcess_UserGroup") == 0) {
				Samples.getBPStatisticDataByBusinessProcess_UserGroup(cdo, sdo,
											getDTimeDuration(),
											throughputPercentiles, sizePercentiles, timePercentiles,
											businessProcess, userGroup);
			} else if (sampleCase.compareToIgnoreCase("BTStatisticDataByBusinessTransaction_UserGroup") == 0) {
				Samples.getBTStatisticDataByBusinessTransaction_UserGroup(cdo, sdo,
											getDTimeDuration(),
											throughputPercentiles, sizePercentiles, timePercentiles,
											businessTransaction, userGroup);
			} else if (sampleCase.compareToIgnoreCase("BTStatisticDataByBusinessProcess_BusinessTransaction_UserGroup") == 0) {
				Samples.getBTStatisticDataByBusinessProcess_BusinessTransaction_UserGroup(cdo, sdo, 
											getDTimeDuration(),
											throughputPercentiles, sizePercentiles, timePercentiles,
											businessProcess, businessTransaction, userGroup);
			} else if(sampleCase.compareToIgnoreCase("DefectsDataByBusinessProcess") == 0) {
				// Defect commands pass meta keys and the timing flag instead of percentiles,
				// matching the header main wrote for them.
				Samples.getDefectsDataByBusinessProcess(cdo, edo, 
											getDTimeDuration(), 
											metaKeys, 
											includeComponentTimingInfo, 
											businessProcess);
			} else if(sampleCase.compareToIgnoreCase("DefectsDataByBusinessTransaction") == 0) {
				Samples.getDefectsDataByBusinessTransaction(cdo, edo, 
											getDTimeDuration(), 
											metaKeys, 
											includeComponentTimingInfo, 
											businessTransaction);
			} else if(sampleCase.compareToIgnoreCase("DefectsDataByUserGroup") == 0) {
				Samples.getDefectsdataByUserGroup(cdo, edo, 
											getDTimeDuration(), 
											metaKeys, 
											includeComponentTimingInfo, 
									        userGroup);
			} else if(sampleCase.compareToIgnoreCase("DefectsDataByDefectType") == 0) {
						// This is the only defect command given no configuration stub, just the
						// events stub.
						Samples.getDefectsDataByDefectType(edo, 
											getDTimeDuration(), 
											metaKeys, 
											includeComponentTimingInfo,
											defectType);
			} else if(sampleCase.compareToIgnoreCase("DefectsDataByBusinessProcess_BusinessTransaction_UserGroup_Type") == 0) {
				Samples.getDefectsDataByBusinessProcess_BusinessTransaction_UserGroup_Type(
											cdo, edo, 
											getDTimeDuration(), 
											metaKeys, 
											includeComponentTimingInfo,
											businessProcess,businessTransaction, 
											userGroup, defectType);
			} else if(sampleCase.compareToIgnoreCase("DefectsDataByApplication") == 0) {
				Samples.getDefectsDataByApplication(cdo, edo, 
											getDTimeDuration(), 
											metaKeys, 
											includeComponentTimingInfo, 
									        application);
			} else if(sampleCase.compareToIgnoreCase("DefectsForLastXMinutesOverall") == 0) {
				// Builds a window that ends now and reaches back lastXMinutes, instead of using
				// -start and -end, which commands 37-40 do not require.
				DTimeDuration dTimeDuration = Util.lastXMinutes(lastXMinutes);
				Samples.getDefectsDataByTime(cdo, edo, 
											dTimeDuration, 
											metaKeys, 
											includeComponentTimingInfo);
			} else if(sampleCase.compareToIgnoreCase("DefectsForLastXMinutesByApplication") == 0) {
				DTimeDuration dTimeDuration = Util.lastXMinutes(lastXMinutes);
				// Reuses the same Samples method as the explicit-range command 36, with only the
				// time window changed; the next two branches do the same for 10 and 11.
				Samples.getDefectsDataByApplication(cdo, edo,
											dTimeDuration, 
											metaKeys, 
											includeComponentTimingInfo,
											application);
			} else if(sampleCase.compareToIgnoreCase("DefectsForLastXMinutesByBusinessProcess") == 0) {
				DTimeDuration dTimeDuration = Util.lastXMinutes(lastXMinutes);
				Samples.getDefectsDataByBusinessProcess(cdo, edo,
											dTimeDuration, 
											metaKeys, 
											includeComponentTimingInfo,
											businessProcess);
			} else if(sampleCase.compareToIgnoreCase("DefectsForLastXMinutesByBusinessTransaction") == 0) {
				DTimeDuration dTimeDuration = Util.lastXMinutes(lastXMinutes);
				Samples.getDefectsDataByBusinessTransaction(cdo, edo,
											dTimeDuration, 
											metaKeys, 
											includeComponentTimingInfo,
											businessTransaction);
			} else if(sampleCase.compareToIgnoreCase("DefectsLastNDefectsOverall") == 0) {
				// The last-N commands pass the current time and a count, so they use no time range
				// or interval.
				Samples.getLastNDefectsData(cdo, edo, 
											Util.now(), 
											lastNDefects, 
											metaKeys, 
											includeComponentTimingInfo);
			} else if(sampleCase.compareToIgnoreCase("DefectsLastNDefectsByApplication") == 0) {
				Samples.getLastNDefectsDataByApplication(cdo, edo, 
											Util.now(), 
											lastNDefects, 
											metaKeys, 
											includeComponentTimingInfo, 
									        application);
			} else if(sampleCase.compareToIgnoreCase("DefectsLastNDefectsByBusinessProcess") == 0) {
				Samples.getLastNDefectsDataByBusinessProcess(cdo, edo, 
											Util.now(), 
											lastNDefects, 
											metaKeys, 
											includeComponentTimingInfo, 
									        businessProcess);
			} else if(sampleCase.compareToIgnoreCase("DefectsLastNDefectsByBusinessTransaction") == 0) {
				Samples.getLastNDefectsDataByBusinessTransaction(cdo, edo, 
											Util.now(), 
											lastNDefects, 
											metaKeys, 
											includeComponentTimingInfo, 
									        businessTransaction);
			} else if(sampleCase.compareToIgnoreCase("IncidentsDataByTimeRange") == 0){
				// Lists incidents in the explicit range; no interval is required for command 15,
				// so the duration carries whatever aggregationType holds, possibly -1.
				Samples.getIncidentsDataByTimeRange(edo, 
											getDTimeDuration()
                                            );
			} else if(sampleCase.compareToIgnoreCase("CloseIncident") == 0){
				// The returned code is kept for main, which prints the matching message and
				// chooses the exit status.
				closeIncidentResult = Samples.closeIncident(edo, 
											incidentId,
											comments);
			} else if(sampleCase.compareToIgnoreCase("BPStatisticsDataByApplication") == 0) {
				// Unlike the per-group variants below, these two take the application name before
				// the time duration.
				Samples.getBPStatisticDataByApplication(cdo, sdo, 
											application, getDTimeDuration(),
											throughputPercentiles, sizePercentiles,timePercentiles);
			} else if(sampleCase.compareToIgnoreCase("BTStatisticsDataByApplication") == 0) {
				Samples.getBTStatisticDataByApplication(cdo, sdo, 
											application, getDTimeDuration(),
											throughputPercentiles, sizePercentiles,timePercentiles);
			} else if(sampleCase.compareToIgnoreCase("BPStatisticsDataByApplication_UserGroup") == 0) {
				Samples.getBPStatisticDataByApplication_UserGroup(cdo, sdo, 
											getDTimeDuration(),
											throughputPercentiles, sizePercentiles, timePercentiles,
											application, userGroup);
			} else if(sampleCase.compareToIgnoreCase("BTStatisticsDataByApplication_UserGroup") == 0) {
				Samples.getBTStatisticDataByApplication_UserGroup(cdo, sdo, 
											getDTimeDuration(),
											throughputPercentiles, sizePercentiles, timePercentiles,
											application, userGroup);
			}  else if (sampleCase.compareToIgnoreCase("AggBPStatisticData") == 0) {
				// Each aggregated command recomputes its range through
				// adjustAggregateTimeDuration, which sets the interval from the dates rather than
				// from -interval.
				Samples.getAggregatedBPStatisticData(cdo, sdo, adjustAggregateTimeDuration(),
											throughputPercentiles, sizePercentiles, timePercentiles);
			} else if (sampleCase.compareToIgnoreCase("AggBTStatisticData") == 0) {
				Samples.getAggregatedBTStatisticData(cdo, sdo, adjustAggregateTimeDuration(),
											throughputPercentiles, sizePercentiles, timePercentiles);
			} else if (sampleCase.compareToIgnoreCase("AggBPStatisticDataByBusinessProcess") == 0) {
				Samples.getAggregatedBPStatisticDataByBusinessProcess(cdo, sdo, adjustAggregateTimeDuration(),
											throughputPercentiles, sizePercentiles, timePercentiles,
											businessProcess);
			} else if (sampleCase.compareToIgnoreCase("AggBTStatisticDataByBusinessTransaction") == 0) {
				Samples.getAggregatedBTStatisticDataByBusinessTransaction(cdo, sdo, adjustAggregateTimeDuration(),
											throughputPercentiles, sizePercentiles, timePercentiles,
											businessTransaction);
			} else if (sampleCase.compareToIgnoreCase("AggBPStatisticDataByUserGroup") == 0) {
				Samples.getAggregatedBPStatisticDataByUserGroup(cdo, sdo, adjustAggregateTimeDuration(),
											throughputPercentiles, sizePercentiles, timePercentiles,
										        userGroup);
			} else if (sampleCase.compareToIgnoreCase("AggBTStatisticDataByUserGroup") == 0) {
				Samples.getAggregatedBTStatisticDataByUserGroup(cdo, sdo, adjustAggregateTimeDuration(),
											throughputPercentiles, sizePercentiles, timePercentiles,
										        userGroup);
			} else if (sampleCase.compareToIgnoreCase("AggBPStatisticDataByBusinessProcess_UserGroup") == 0) {
				Samples.getAggregatedBPStatisticDataByBusinessProcess_UserGroup(cdo, sdo, adjustAggregateTimeDuration(),
											throughputPercentiles, sizePercentiles, timePercentiles, 
											businessProcess, userGroup);
			} else if (sampleCase.compareToIgnoreCase("AggBTStatisticDataByBusinessTransaction_UserGroup") == 0) {
				Samples.getAggregatedBTStatisticDataByBusinessTransaction_UserGroup(cdo, sdo, adjustAggregateTimeDuration(),
											throughputPercentiles, sizePercentiles, timePercentiles,
											businessTransaction, userGroup);
			} else if (sampleCase.compareToIgnoreCase("AggBTStatisticDataByBusinessProcess_BusinessTransaction_UserGroup") == 0) {
				Samples.getAggregatedBTStatisticDataByBusinessProcess_BusinessTransaction_UserGroup(cdo, sdo, adjustAggregateTimeDuration(),
											throughputPercentiles, sizePercentiles, timePercentiles,
											businessProcess, businessTransaction, userGroup);
			} else if(sampleCase.compareToIgnoreCase("AggBPStatisticsDataByApplication") == 0) {
				Samples.getAggregatedBPStatisticDataByApplication(cdo, sdo, 
											application, adjustAggregateTimeDuration(),
											throughputPercentiles, sizePercentiles,timePercentiles);
			} else if(sampleCase.compareToIgnoreCase("AggBTStatisticsDataByApplication") == 0) {
				Samples.getAggregatedBTStatisticDataByApplication(cdo, sdo, 
											application, adjustAggregateTimeDuration(),
											throughputPercentiles, sizePercentiles,timePercentiles);
			} else if(sampleCase.compareToIgnoreCase("AggBPStatisticsDataByApplication_UserGroup") == 0) {
				Samples.getAggregatedBPStatisticDataByApplication_UserGroup(cdo, sdo, 
											adjustAggregateTimeDuration(),
											throughputPercentiles, sizePercentiles, timePercentiles,
											application, userGroup);
			} else if(sampleCase.compareToIgnoreCase("AggBTStatisticsDataByApplication_UserGroup") == 0) {
				Samples.getAggregatedBTStatisticDataByApplication_UserGroup(cdo, sdo,
											adjustAggregateTimeDuration(),
											throughputPercentiles, sizePercentiles, timePercentiles,
											application, userGroup);
			} else if(sampleCase.compareToIgnoreCase("AggBPStatisticDataByUser") == 0) {
            	// The per-user variants filter on the -user value, which validation requires for
            	// commands 34 and 35.
            	Samples.getAggregatedBPStatisticDataByUser(cdo, sdo,
											adjustAggregateTimeDuration(),
			 								throughputPercentiles, sizePercentiles, timePercentiles,
											user);
			} else if(sampleCase.compareToIgnoreCase("AggBTStatisticDataByUser") == 0) {
				Samples.getAggregatedBTStatisticDataByUser(cdo, sdo,
											adjustAggregateTimeDuration(),
											throughputPercentiles, sizePercentiles, timePercentiles,
											user);
			} else if(sampleCase.compareToIgnoreCase("ContentDefectWithNameByBusinessProcess") == 0 || sampleCase.compareTo("ContentDefectWithNameForLastXMinutesByBusinessProcess")== 0	) {
			   DTimeDuration dTimeDuration = null;
			   // The exact-case comparison works because sampleCase is always one of the names
			   // assigned in parseCommandLine.
			   if(sampleCase.compareTo("ContentDefectWithNameForLastXMinutesByBusinessProcess") == 0){
					dTimeDuration = Util.lastXMinutes(lastXMinutes);			
				}else{
					dTimeDuration = getDTimeDuration();
				}
				Samples.getContentDefectsDataByBusinessProcess(cdo, edo, 
         							dTimeDuration, 
											metaKeys, 
											includeComponentTimingInfo, 
      	 							businessProcess,contentvalue);
			} else if(sampleCase.compareToIgnoreCase("ContentDefectWithNameByBusinessApplication") == 0 || sampleCase.compareToIgnoreCase("ContentDefectWithNameForLastXMinutesByBusinessApplication") == 0) {
				// Commands 46 and 49 share this branch, choosing their window the same way as
				// above.
				DTimeDuration dTimeDuration = null;
				if(sampleCase.compareTo("ContentDefectWithNameForLastXMinutesByBusinessApplication") == 0){
					dTimeDuration = Util.lastXMinutes(lastXMinutes);
				}
				else{
					dTimeDuration = getDTimeDuration();
				}
				Samples.getContentDefectsDataByBusinessApplication(cdo, edo, 
											dTimeDuration, 
											metaKeys, 
											includeComponentTimingInfo, 
											application,contentvalue);
			} else if(sampleCase.compareToIgnoreCase("ContentDefectWithNameByBusinessTransaction") == 0 || sampleCase.compareToIgnoreCase("ContentDefectWithNameForLastXMinutesByBusinessTransaction") == 0) {
				// Commands 47 and 50 share this branch, choosing their window the same way as
				// above.
				DTimeDuration dTimeDuration = null;
				if(sampleCase.compareTo("ContentDefectWithNameForLastXMinutesByBusinessTransaction") ==0 ){
					dTimeDuration = Util.lastXMinutes(lastXMinutes);
				}
				else{
					dTimeDuration = getDTimeDuration();
				}
				Samples.getContentDefectsDataByBusinessTransaction(cdo, edo, 
											dTimeDuration, 
											metaKeys, 
											includeComponentTimingInfo, 
									        businessTransaction,contentvalue);
			}
		}
		
		// compose and return time duration {buesnessStartTime, businessEndTime, interval}
		private static DTimeDuration getDTimeDuration() {
			// Builds the range straight from -start and -end, using the -interval value unchanged;
			// no rounding of the times is done.
			DTimeDuration dTimeDuration = new DTimeDuration();
			// For commands where validation skips -interval, such as the defect commands 10-14 and
			// 36, this value may still be -1.
			dTimeDuration.setAggregationInterval(aggregationType);
			
			Calendar calStart = Calendar.getInstance();
			// Date(String) parses with the platform's legacy rules in the default time zone and
			// throws IllegalArgumentException on text it cannot parse, which main reports as a
			// failed command.
			calStart.setTime(new Date(strStartTime));
			
			Calendar calEnd = Calendar.getInstance();
			calEnd.setTime(new Date(strEndTime));
			
			dTimeDuration.setStartTime(calStart);
			dTimeDuration.setEndTime(calEnd);
			
			return dTimeDuration;
		}
		/**
		 * Ignores the -interval value. If start and end fall on the same calendar day, it uses
		 * interval 1 and the exact times. Otherwise it uses interval 2 and widens the range to
		 * whole days. For example, start on day 3 at 14:20 and end on day 5 at 09:10 become day 3
		 * at 00:00:00 to day 5 at 23:59:59.
		 */
		public static DTimeDuration adjustAggregateTimeDuration() {
			DTimeDuration dTimeDuration = new DTimeDuration();
			dTimeDuration.setAggregationInterval(aggregationType);
			
			Calendar startTime = Calendar.getInstance();
			startTime.setTime(new Date(strStartTime));
			
			Calendar endTime = Calendar.getInstance();
			endTime.setTime(new Date(strEndTime));
			
			// Compares year, month and day of month in the default time zone, so times on the same
			// date but at different hours count as one day.
			if (startTime.get(Calendar.YEAR) == endTime.get(Calendar.YEAR) &&
					startTime.get(Calendar.MONTH) == endTime.get(Calendar.MONTH) &&
					startTime.get(Calendar.DATE) == endTime.get(Calendar.DATE)) {
				// A single day is requested hourly, keeping the times exactly as given.
				dTimeDuration.setAggregationInterval(1);
			} else {
				//the aggregation type must be greater than hourly, just set to daily
				dTimeDuration.setAggregationInterval(2);
 				// Moves the start back to midnight at the beginning of its day so the first daily
 				// bucket is complete.
 				startTime.set(Calendar.HOUR_OF_DAY, 0);
				startTime.set(Calendar.MINUTE, 0);
				startTime.set(Calendar.SECOND, 0);
				startTime.set(Calendar.MILLISECOND, 0);
				dTimeDuration.setStartTime(startTime);
				
				// Moves the end to the last whole second of its day, with milliseconds zeroed, so
				// the last daily bucket is complete.
				endTime.set(Calendar.HOUR_OF_DAY, 23);
				endTime.set(Calendar.MINUTE, 59);
				endTime.set(Calendar.SECOND, 59);
				endTime.set(Calendar.MILLISECOND, 0);
				dTimeDuration.setEndTime(endTime);
			}
			
			// Sets the range for the same-day branch, where the times were left as given; in the
			// multi-day branch it sets the same adjusted objects again.
			dTimeDuration.setStartTime(startTime);
			dTimeDuration.setEndTime(endTime);
			
			return dTimeDuration;
		}
}

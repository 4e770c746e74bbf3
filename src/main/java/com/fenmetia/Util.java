/*
 * Exports monitoring query results (business process and business transaction statistics, defects
 * and incidents) as comma-separated rows to one output file, and parses the percentile and
 * meta-key command-line values. openDataFile must run first because it sets the static dataWriter
 * that every writing method shares, and closeDataFile closes that writer. A caller writes one
 * header line with cemHeaderExportToDataFile, whose columns depend on the sample case, and then
 * calls a row writer. Each row writer emits cells in the header's column order through
 * cemValueExportToDataFile and ends each row with cemLastValueExportToDataFile and a newline.
 * Write failures are detected through PrintWriter.checkError and raised as a plain Exception.
 */
package com.fenmetia;

import com.ca.wily.cemwebservices.CEMWebServicesException;
import com.ca.wily.cemwebservices.DBusinessProcessStats;
import com.ca.wily.cemwebservices.DBusinessTransactionStats;
import com.ca.wily.cemwebservices.DComponentDetail;
import com.ca.wily.cemwebservices.DDefect;
import com.ca.wily.cemwebservices.DDefectMetaValue;
import com.ca.wily.cemwebservices.DIncident;
import com.ca.wily.cemwebservices.DPercentileData;
import com.ca.wily.cemwebservices.DStatistics;
import com.ca.wily.cemwebservices.DTimeDuration;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.rmi.RemoteException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

public class Util {

	protected static FileOutputStream fileoutputStream = null; 
	/**
	 * Shared output writer for every write method in the class; it stays null until openDataFile
	 * runs, so any write before that fails with a NullPointerException.
	 */
	protected static PrintWriter dataWriter;
	/**
	 * Target file used by openDataFile; it is only assigned when still null.
	 */
	protected static File dataFile;
	
	/**
	 * Prints the command-line help to standard output and nothing else; it neither parses
	 * arguments nor exits. The command numbers listed match the samplecase values that
	 * cemHeaderExportToDataFile branches on.
	 */
	public static void usage()
	{
		System.out.println("\nExport tool for retrieving CEM business transaction data write to an text file.\n\n");
		System.out.println("Usage: java -jar CEMExportTool.jar -host <CEMHost> -username <username> -password <password> -port <portnumber> " + 
				"-interval <AggregationType> -start <startTime> -end <endTime> " +
				"-command <testCase> -bpname <business process name> " +
				"-btname <business transaction name> -usergroup <user group> " +
				"-output <outputfile>");
		System.out.println("    -host: cem hostname");
		System.out.println("    -interval: statistics data aggregation type. 1: Hourly 2: Daily 3: Weekly 4: Monthly");
		System.out.println("    -start: start time for query data");
		System.out.println("    -end: end time for query data");
		System.out.println("    -command: sample case");
		System.out.println("    \t 1: all Business Process statistic data");
		System.out.println("    \t 2: all Business Transaction statistic data");
		System.out.println("    \t 3: Business Process statistic data for a specified business process name");
		System.out.println("    \t 4: Business Transaction statistic data for a specified business transaction name");
		System.out.println("    \t 5: Business Process statistic data for a specified user group");
		System.out.println("    \t 6: Business Transaction statistic data for a specified user group");
		System.out.println("    \t 7: Business Process statistic data for a specified user group and specified business process name");
		System.out.println("    \t 8: Business Transaction statistic data for a specified user group and business transaction name");
		System.out.println("    \t 9: Business Transaction statistic data for a specified user group, business process name and business transaction name");
		System.out.println("    \t 10: Defects for specified business process");
		System.out.println("    \t 11: Defects for specified business transaction");
		System.out.println("    \t 12: Defects for specified user group");
		System.out.println("    \t 13: Defects by type");
		System.out.println("    \t 14: Defects for specified user group, business process name, business transaction name and defect type");
		System.out.println("    \t 15: Incidents in certain time range");
		System.out.println("    \t 16: Business Process statistic data for a specified application name");
		System.out.println("    \t 17: Business Transaction statistic data for a specified application name");
		System.out.println("    \t 18: Business Process statistic data for a specified user group and specified application name");
		System.out.println("    \t 19: Business Transaction statistic data for a specified user group and specified application name");
		System.out.println("    \t 21: Aggregated Business Process statistic data for all Business Processes");
		System.out.println("    \t 22: Aggregated Business Transaction statistic data for all Business Transactions");
		System.out.println("    \t 23: Aggregated Business Process statistic data for a specified business process name");
		System.out.println("    \t 24: Aggregated Business Transaction statistic data for a specified business transaction name");
		System.out.println("    \t 25: Aggregated Business Process statistic data for a specified user group");
		System.out.println("    \t 26: Aggregated Business Transaction statistic data for a specified user group");
		System.out.println("    \t 27: Aggregated Business Process statistic data for a specified user group and business process name");
		System.out.println("    \t 28: Aggregated Business Transaction statistic data for a specified user group and business transaction name");
		System.out.println("    \t 29: Aggregated Business Transaction statistic data for a specified user group, business process name and business transaction name");
		System.out.println("    \t 30: Aggregated Business Process statistic data for a specified application name");
		System.out.println("    \t 31: Aggregated Business Transaction statistic data for a specified application name");
		System.out.println("    \t 32: Aggregated Business Process statistic data for a specified user group and application name");
		System.out.println("    \t 33: Aggregated Business Transaction statistic data for a specified user group and application name");
		System.out.println("    \t 34: Aggregated Business Process statistic data for a specified user");
		System.out.println("    \t 35: Aggregated Business Transaction statistic data for a specified user");
		System.out.println("    \t 36. Get Defects for a specified Application in a time range");
		System.out.println("    \t 37. Get Defects that happened in the last X minutes in the system");
		System.out.println("    \t 38. Get Defects that happened in the last X minutes for a specified Application");
		System.out.println("    \t 39. Get Defects that happened in the last X minutes for a specified Business Process");
		System.out.println("    \t 40. Get Defects that happened in the last X minutes for a specified Business Transaction");
		System.out.println("    \t 41. Get the last N defects in the system");
		System.out.println("    \t 42. Get the last N defects for a specified Application");
		System.out.println("    \t 43. Get the last N defects for a specified Business Process");
		System.out.println("    \t 44. Get the last N defects for a specified Business Transaction");
		System.out.println("    \t 45. Get the content error defects with a value for a specified business process (business service) in a time range.");
		System.out.println("    \t 46. Get the content error defects with a value for a specified business application in a time range.");
		System.out.println("    \t 47. Get the content error defects with a value for a specified business transaction in a time range.");
		System.out.println("    \t 48. Get the content error defects with a value that happened in the last X minutes for a specified business process (business service).");
		System.out.println("    \t 49. Get the content error defects with a value that happened in the last X minutes for a specified business application.");
		System.out.println("    \t 50. Get the content error defects with a value that happened in the last X minutes for a specified business transaction.");
		
		System.out.println("    -user: user name");
		System.out.println("    -usergroup: user group name");
		System.out.println("    -appname: application name");
		System.out.println("    -bpname: business process name");
		System.out.println("    -btname: business transaction name");
		System.out.println("    -pthroughput: percentiles for transaction throughput, default 50%");
		System.out.println("    -ptime: percentiles for transaction time, default 50%");
		System.out.println("    -psize: percentiles for transaction size, default 50%");
		System.out.println("    -dtype: defect type. 1: slow time 2: fast time 3: high throughput 4: low throughput 5: large size");
		System.out.println("                         6: small size 8: http status code 9: missing transaction/component");
		System.out.println("                        10: content error 11: missing response 16: partial response");
		System.out.println("    -metakeys: the defect meta keys separated by \";\"");
		System.out.println("    -includecomptiminginfo: to include the component breakdown timing information for a defective Business Transaction");
		System.out.println("    -lastxminutes: the number of minutes within which the defects happened");
		System.out.println("    -lastndefects: the number of defects that happened most recently");
		System.out.println("    -incidentid: the ID of the incident");
		System.out.println("    -output: export file name");
		System.out.println("    -contentvalue: String value given in the condition of content error defect.");
		System.out.println("\n");
		System.out.println("    example: java -jar CEMExportTool.jar -host cembox -username username -password password -port 8080 -interval 3 -start \"1/15/2009 00:00:00\" -end \"1/20/2009 23:59:00\" -command 1 -output data.csv");
		System.out.println(" \nor\n");
		System.out.println("    example: java -jar CEMExportTool.jar -host cembox -username username -password password -port 8008 -interval 3 -start \"1/15/2009 00:00:00\" -end \"1/20/2009 23:59:00\" -command 1 -pthroughput 0.25;0.5;0.75 -psize all -ptime 0.5 -output data.csv");
		System.out.println(" \nor\n");
		System.out.println("    example: java -jar CEMExportTool.jar -host cembox -username username -password password -port 8080 -interval 3 -start \"1/15/2009 00:00:00\" -end \"1/20/2009 23:59:00\" -command 5 -bpname \"shopping cart\" -usergroup \"Unspecified Users\" -output data.csv");
		System.out.println(" \nor\n");
		System.out.println("    example: java -jar CEMExportTool.jar -host cembox -username username -password password -port 8008 -start \"7/15/2009 00:00:00\" -end \"8/15/2009 23:59:00\" -command 21 -pthroughput 0.25;0.5;0.75 -psize 0.5 -ptime 0.5 -output data.csv");
		System.out.println(" \nor\n");
		System.out.println("    example: java -jar CEMExportTool.jar -host cembox -username username -password password -port 8008 -start \"7/15/2009 08:00:00\" -end \"7/15/2009 17:59:00\" -command 21 -output data.csv");
		System.out.println(" \nor\n");
		System.out.println("    example: java -jar CEMExportTool.jar -host cembox -username username -password password -port 8081 -start \"1/01/2010 00:00:00\" -end \"3/15/2010 23:59:00\" -command 45 -output data.csv -contentvalue \"Operation Failed\" -bpname \"StockTrading\"");
	}
	
	/**
	 * Creates the file and writer only when they are still null, so only the first call's fileName
	 * takes effect and later calls reuse the same writer. A FileOutputStream opened this way
	 * truncates an existing file; an unwritable path surfaces as FileNotFoundException from its
	 * constructor.
	 */
	public static void openDataFile(String fileName) throws Exception {
		if (dataFile == null)
			dataFile = new File(fileName);
		// The true flag turns on auto-flush, which PrintWriter applies on println only, so the
		// print calls that write single cells stay buffered until the row's println or a
		// checkError call.
		if (dataWriter == null)
			dataWriter = new PrintWriter(
					new OutputStreamWriter(new FileOutputStream(dataFile)), true);
	}
	
	/**
	 * Closing the PrintWriter also closes the wrapped OutputStreamWriter and FileOutputStream; the
	 * static fields keep their references.
	 */
	public static void closeDataFile() throws FileNotFoundException,
			IOException {
		dataWriter.close();
	}
	
	/**
	 * Writes one CSV cell followed by a comma. A value containing a comma is wrapped in double
	 * quotes so it stays one cell, e.g. a,b becomes "a,b",, and its own double quotes are doubled.
	 * A null writes a single space, while an empty string writes an empty cell.
	 */
	public static void cemValueExportToDataFile(String value) throws Exception 
	{	
		if (value != null) {
			if(value.contains(",")){
				dataWriter.print("\"" + value.replace("\"", "\"\"") + "\",");
			} else {
				dataWriter.print(value + ",");
			}
		} else {
			dataWriter.print(" ,");
		}
	
		// PrintWriter never throws IOException; it records the failure internally. checkError
		// flushes and reports any recorded error, so this check is the only way a failed write
		// reaches the caller, with the offending value in the message.
		if (dataWriter.checkError())
			throw new Exception("Error to write data " + value + " to file");
	}

	/**
	 * Writes the final cell of a row with the same quoting and null rules as
	 * cemValueExportToDataFile but no trailing comma, so a row does not end in an empty extra
	 * column. For example, a,b becomes "a,b" and null becomes a single space.
	 */
	public static void cemLastValueExportToDataFile(String value) throws Exception 
	{
		if (value != null) {
			if(value.contains(",")){
				dataWriter.print("\"" + value.replace("\"", "\"\"") + "\"");
			} else {
				dataWriter.print(value);
			}
		} else {
			dataWriter.print(" ");
		}
		if (dataWriter.checkError())
			throw new Exception("Error to write data " + value + " to file");
	}
	
	/**
	 * Writes the single header line whose layout must match the row writer the caller uses for the
	 * same samplecase. Each of the three percentile arrays adds one column per entry; null or
	 * empty arrays add one 50% column each. metaKeys and includeComponentTimingInfo only affect
	 * the defect cases.
	 */
	public static void cemHeaderExportToDataFile(int samplecase, float[] throughputPercents, float[] sizePercents,
			float[] timePercents, String[] metaKeys, boolean includeComponentTimingInfo) throws Exception 
	{
		// Each percent becomes a whole-number label by truncating percent*100, e.g. 0.25 gives
		// TransactionThroughputPercentile(Bytes/s)-25%. Every label ends with a comma so the next
		// fixed column can follow directly.
		StringBuilder throughputPercentileSb = new StringBuilder();
		if (throughputPercents != null && throughputPercents.length > 0) {
			for (float percent : throughputPercents) {
				throughputPercentileSb.append("TransactionThroughputPercentile(Bytes/s)-");
				throughputPercentileSb.append((int)(percent*100));
				throughputPercentileSb.append("%,");
			}
		} else {
			throughputPercentileSb.append("TransactionThroughputPercentile(Bytes/s)-");
			throughputPercentileSb.append("50%,");
		}
		
		StringBuilder sizePercentileSb = new StringBuilder();
		if (sizePercents != null && sizePercents.length > 0) {
			for (float percent : sizePercents) {
				sizePercentileSb.append("TransactionSizePercentile(Bytes)-");
				sizePercentileSb.append((int)(percent*100));
				sizePercentileSb.append("%,");
			}
		} else {
			sizePercentileSb.append("TransactionSizePercentile(Bytes)-");
			sizePercentileSb.append("50%,");
		}

		StringBuilder timePercentileSb = new StringBuilder();
		if (timePercents != null && timePercents.length > 0) {
			for (float percent : timePercents) {
				timePercentileSb.append("TransactionTimePercentile(ms)-");
				timePercentileSb.append((int)(percent*100));
				timePercentileSb.append("%,");
			}
		} else {
			timePercentileSb.append("TransactionTimePercentile(ms)-");
			timePercentileSb.append("50%,");
		}

		// Exactly one branch runs for a known samplecase. Any other value, such as 20 or 51,
		// leaves headerSb empty and an empty line is written.
		StringBuilder headerSb = new StringBuilder();
		// Business process statistics: cases 1, 3 and 16 carry only a start time per interval,
		// while 21, 23 and 30 also have EndTime. This matches the row writer, which writes two
		// time cells only when it is given a DTimeDuration.
		if (samplecase == 1
				|| samplecase == 3
				|| samplecase == 16
				|| samplecase == 21
				|| samplecase == 23
				|| samplecase == 30) {
			headerSb.append("#StartTime,");
			// aggregated cases also carry an end time
			if (samplecase == 21
					|| samplecase == 23
					|| samplecase == 30)
				headerSb.append("EndTime,");
			
			// These four ID/name columns line up with the two String pairs the row writer expects
			// in pairs, application first and business process second.
			headerSb.append("ApplicationID,");
			headerSb.append("ApplicationName,");
			headerSb.append("BusinessProcessID,");
			headerSb.append("BusinessProcessName,");
			headerSb.append("TotalTransactionCount,");
			headerSb.append("OpportunityCount,");
			headerSb.append("BadTransactionCount,");
			headerSb.append("DefectCount,");

			headerSb.append("TransactionThroughputMax(Bytes/s),");
			headerSb.append("TransactionThroughputMin(Bytes/s),");
			headerSb.append("TransactionThroughputAvg(Bytes/s),");

			headerSb.append(throughputPercentileSb);
			
			headerSb.append("TransactionThroughputStdDeviation(Bytes/s),");

			headerSb.append("TransactionSizeMax(Bytes),");
			headerSb.append("TransactionSizeMin(Bytes),");
			headerSb.append("TransactionSizeAvg(Bytes),");
			
			headerSb.append(sizePercentileSb);
			
			headerSb.append("TransactionSizeStdDeviation(Bytes),");

			headerSb.append("TransactionTimeMax(ms),");
			headerSb.append("TransactionTimeMin(ms),");
			headerSb.append("TransactionTimeAvg(ms),");
			
			headerSb.append(timePercentileSb);
			
			// The last header column has no trailing comma, matching the row writers' final
			// cemLastValueExportToDataFile cell.
			headerSb.append("TransactionTimeStdDeviation(ms)");
		} else if (samplecase == 2
				|| samplecase == 4
				|| samplecase == 17
				|| samplecase == 22
				|| samplecase == 24
				|| samplecase == 31) {
			// Business transaction statistics: adds a transaction ID/name pair after the process
			// pair, so the row writer needs three pairs in that order. Cases 22, 24 and 31 also
			// get EndTime.
			headerSb.append("#StartTime,");
			if (samplecase == 22
					|| samplecase == 24
					|| samplecase == 31)
				headerSb.append("EndTime,");
			
			headerSb.append("ApplicationID,");
			headerSb.append("ApplicationName,");
			headerSb.append("BusinessProcessID,");
			headerSb.append("BusinessProcessName,");
			headerSb.append("BusinessTransactionID,");
			headerSb.append("BusinessTransactionName,");
			headerSb.append("TotalTransactionCount,");
			headerSb.append("OpportunityCount,");
			headerSb.append("BadTransactionCount,");
			headerSb.append("DefectCount,");

			headerSb.append("TransactionThroughputMax(Bytes/s),");
			headerSb.append("TransactionThroughputMin(Bytes/s),");
			headerSb.append("TransactionThroughputAvg(Bytes/s),");

			headerSb.append(throughputPercentileSb);
			
			headerSb.append("TransactionThroughputStdDeviation(Bytes/s),");

			headerSb.append("TransactionSizeMax(Bytes),");
			headerSb.append("TransactionSizeMin(Bytes),");
			headerSb.append("TransactionSizeAvg(Bytes),");
			
			headerSb.append(sizePercentileSb);
			
			headerSb.append("TransactionSizeStdDeviation(Bytes),");

			headerSb.append("TransactionTimeMax(ms),");
			headerSb.append("TransactionTimeMin(ms),");
			headerSb.append("TransactionTimeAvg(ms),");
			
			headerSb.append(timePercentileSb);
			
			headerSb.append("TransactionTimeStdDeviation(ms)");
		} else if (samplecase == 5
				|| samplecase == 7
				|| samplecase == 18
				|| samplecase == 25
				|| samplecase == 27
				|| samplecase == 32) {
			// Business process statistics per user group: the third ID/name pair is the user
			// group, and cases 25, 27 and 32 also get EndTime.
			headerSb.append("#StartTime,");
			if (samplecase == 25
					|| samplecase == 27
					|| samplecase == 32)
				headerSb.append("EndTime,");
			
			headerSb.append("ApplicationID,");
			headerSb.append("ApplicationName,");
			headerSb.append("BusinessProcessID,");
			headerSb.append("BusinessProcessName,");
			headerSb.append("UserGroupID,");
			headerSb.append("UserGroupName,");
			headerSb.append("TotalTransactionCount,");
			headerSb.append("OpportunityCount,");
			headerSb.append("BadTransactionCount,");
			headerSb.append("DefectCount,");

			headerSb.append("TransactionThroughputMax(Bytes/s),");
			headerSb.append("TransactionThroughputMin(Bytes/s),");
			headerSb.append("TransactionThroughputAvg(Bytes/s),");

			headerSb.append(throughputPercentileSb);
			
			headerSb.append("TransactionThroughputStdDeviation(Bytes/s),");

			headerSb.append("TransactionSizeMax(Bytes),");
			headerSb.append("TransactionSizeMin(Bytes),");
			headerSb.append("TransactionSizeAvg(Bytes),");
			
			headerSb.append(sizePercentileSb);
			
			headerSb.append("TransactionSizeStdDeviation(Bytes),");

			headerSb.append("TransactionTimeMax(ms),");
			headerSb.append("TransactionTimeMin(ms),");
			headerSb.append("TransactionTimeAvg(ms),");
			
			headerSb.append(timePercentileSb);
			
			headerSb.append("TransactionTimeStdDeviation(ms)");
		} else if (samplecase == 6
				|| samplecase == 8
				|| samplecase == 9
				|| samplecase == 19
				|| samplecase == 26
				|| samplecase == 28
				|| samplecase == 29
				|| samplecase == 33) {
			// Business transaction statistics per user group: four ID/name pairs in the order
			// application, process, user group, transaction. Cases 26, 28, 29 and 33 also get
			// EndTime.
			headerSb.append("#StartTime,");
			if (samplecase == 26
					|| samplecase == 28
					|| samplecase == 29
					|| samplecase == 33)
				headerSb.append("EndTime,");
			
			headerSb.append("ApplicationID,");
			headerSb.append("ApplicationName,");
			headerSb.append("BusinessProcessID,");
			headerSb.append("BusinessProcessName,");
			headerSb.append("UserGroupID,");
			headerSb.append("UserGroupName,");
			headerSb.append("BusinessTransactionID,");
			headerSb.append("BusinessTransactionName,");
			headerSb.append("TotalTransactionCount,");
			headerSb.append("OpportunityCount,");
			headerSb.append("BadTransactionCount,");
			headerSb.append("DefectCount,");

			headerSb.append("TransactionThroughputMax(Bytes/s),");
			headerSb.append("TransactionThroughputMin(Bytes/s),");
			headerSb.append("TransactionThroughputAvg(Bytes/s),");

			headerSb.append(throughputPercentileSb);
			
			headerSb.append("TransactionThroughputStdDeviation(Bytes/s),");

			headerSb.append("TransactionSizeMax(Bytes),");
			headerSb.append("TransactionSizeMin(Bytes),");
			headerSb.append("TransactionSizeAvg(Bytes),");
			
			headerSb.append(sizePercentileSb);
			
			headerSb.append("TransactionSizeStdDeviation(Bytes),");

			headerSb.append("TransactionTimeMax(ms),");
			headerSb.append("TransactionTimeMin(ms),");
			headerSb.append("TransactionTimeAvg(ms),");
			
			headerSb.append(timePercentileSb);
			
			headerSb.append("TransactionTimeStdDeviation(ms)");
		} else if (samplecase >= 10 && samplecase <= 14
				|| (samplecase >= 36 && 
					samplecase <= 50)) {
			// Defect cases 10–14 and 36–50 share one layout that matches the cell order in
			// writeDefectsToDataFile and writeDefectsToDataFileByFilter.
			headerSb.append("#DefectID,");
			headerSb.append("DefectNumber,");
			headerSb.append("OccurDate,");
			headerSb.append("DefectValue,");
			headerSb.append("ObservedValue,");
			headerSb.append("HttpStatusCode,");
			headerSb.append("TransactionSize(Bytes),");
			headerSb.append("TransactionTime(ms),");
			headerSb.append("BizImpact,");
			headerSb.append("DefectType,");
			headerSb.append("UserImportance,");
			headerSb.append("DefectImportance,");
			headerSb.append("TransactionImportance,");
			headerSb.append("ServerIP,");
			headerSb.append("ServerMAC,");
			headerSb.append("ServerPort,");
			headerSb.append("ClientIP,");
			headerSb.append("MissingID,");
			headerSb.append("MissingName,");
			headerSb.append("DataType,");
			
			// One column per meta key in the given order, e.g. keys a;b add a([source:value]) and
			// b([source:value]). The row writers emit one cell per key in the same order.
			if (metaKeys != null && metaKeys.length != 0) {
				for (String key : metaKeys) {
					headerSb.append(key + "([source:value])" + ",");
				}
			}
			
			// This column appears only when the flag is set, and the same flag must reach the row
			// writer or the remaining columns shift by one.
			if (includeComponentTimingInfo) {
				headerSb.append("ComponentTimingInformation([Name|StartTime|TransactionTime(ms)|TimeToFirstResponse(ms)|Size(Bytes)]),");
			}
			
			headerSb.append("LoginName,");
			headerSb.append("ApplicationName,");
			headerSb.append("BusinessProcessName,");
			headerSb.append("BusinessTransactionName,");
			headerSb.append("UserGroupName");
		} else if (samplecase == 15) {
			// Incident case 15: 22 columns in the order writeIncidentsToDataFile writes them.
			headerSb.append("#IncidentID,");
			headerSb.append("IncidentName,");
			headerSb.append("TicketNumber,");
			headerSb.append("BusinessProcessName,");
			headerSb.append("BusinessTransactionName,");
			headerSb.append("Cause,");
			headerSb.append("CloseBy,");
			headerSb.append("Evidence1,");
			headerSb.append("Evidence2,");
			headerSb.append("Evidence3,");
			headerSb.append("ImpactThreshold,");
			headerSb.append("LastModify,");
			headerSb.append("NumberOfDefects,");
			headerSb.append("NumberOfGroups,");
			headerSb.append("NumberOfUsers,");
			headerSb.append("Resolution,");
			headerSb.append("StartDate,");
			headerSb.append("CloseDate,");
			headerSb.append("Status,");
			headerSb.append("Assignee,");
			headerSb.append("BizImpact,");
			headerSb.append("TriggerDate");
		} else if (samplecase == 34) {
			// Case 34 always has EndTime, and its third ID/name pair is the user rather than a
			// user group.
			headerSb.append("#StartTime,");
			headerSb.append("EndTime,");
			headerSb.append("ApplicationID,");
			headerSb.append("ApplicationName,");
			headerSb.append("BusinessProcessID,");
			headerSb.append("BusinessProcessName,");
			headerSb.append("UserID,");
			headerSb.append("UserName,");
			headerSb.append("TotalTransactionCount,");
			headerSb.append("OpportunityCount,");
			headerSb.append("BadTransactionCount,");
			headerSb.append("DefectCount,");

			headerSb.append("TransactionThroughputMax(Bytes/s),");
			headerSb.append("TransactionThroughputMin(Bytes/s),");
			headerSb.append("TransactionThroughputAvg(Bytes/s),");

			headerSb.append(throughputPercentileSb);
			
			headerSb.append("TransactionThroughputStdDeviation(Bytes/s),");

			headerSb.append("TransactionSizeMax(Bytes),");
			headerSb.append("TransactionSizeMin(Bytes),");
			headerSb.append("TransactionSizeAvg(Bytes),");
			
			headerSb.append(sizePercentileSb);
			
			headerSb.append("TransactionSizeStdDeviation(Bytes),");

			headerSb.append("TransactionTimeMax(ms),");
			headerSb.append("TransactionTimeMin(ms),");
			headerSb.append("TransactionTimeAvg(ms),");
			
			headerSb.append(timePercentileSb);
			
			headerSb.append("TransactionTimeStdDeviation(ms)");
		} else if (samplecase == 35) {
			// Case 35 is case 34's layout with a trailing transaction ID/name pair, giving four
			// pairs in all.
			headerSb.append("#StartTime,");
			headerSb.append("EndTime,");
			headerSb.append("ApplicationID,");
			headerSb.append("ApplicationName,");
			headerSb.append("BusinessProcessID,");
			headerSb.append("BusinessProcessName,");
			headerSb.append("UserID,");
			headerSb.append("UserName,");
			headerSb.append("BusinessTransactionID,");
			headerSb.append("BusinessTransactionName,");
			headerSb.append("TotalTransactionCount,");
			headerSb.append("OpportunityCount,");
			headerSb.append("BadTransactionCount,");
			headerSb.append("DefectCount,");

			headerSb.append("TransactionThroughputMax(Bytes/s),");
			headerSb.append("TransactionThroughputMin(Bytes/s),");
			headerSb.append("TransactionThroughputAvg(Bytes/s),");

			headerSb.append(throughputPercentileSb);
			
			headerSb.append("TransactionThroughputStdDeviation(Bytes/s),");

			headerSb.append("TransactionSizeMax(Bytes),");
			headerSb.append("TransactionSizeMin(Bytes),");
			headerSb.append("TransactionSizeAvg(Bytes),");
			
			headerSb.append(sizePercentileSb);
			
			headerSb.append("TransactionSizeStdDeviation(Bytes),");

			headerSb.append("TransactionTimeMax(ms),");
			headerSb.append("TransactionTimeMin(ms),");
			headerSb.append("TransactionTimeAvg(ms),");
			
			headerSb.append(timePercentileSb);
			
			headerSb.append("TransactionTimeStdDeviation(ms)");
		}
		
		// println triggers the writer's auto-flush, so the header reaches the file before any row
		// is written.
		dataWriter.println(headerSb.toString());

		if (dataWriter.checkError())
			throw new Exception("write header to file error.");
	}

	/**
	 * Writes one statistics row for a business transaction. Time cells come first, then two cells
	 * per entry of pairs, each entry holding an ID and a name, then counts and the throughput,
	 * size and time statistics. Header and row stay aligned only when pairs has the same number
	 * and order of ID/name pairs as the header for the chosen case.
	 */
	public static void writeBusinessTransactionStatisticToDataFile(
			DTimeDuration dTimeDuration, String[][] pairs, DBusinessTransactionStats result)
			throws CEMWebServicesException, RemoteException, Exception {
		// This uses a 12-hour clock with an AM/PM marker, e.g. 01/15/2009 03:05:00 PM.
		SimpleDateFormat formatter = new SimpleDateFormat("MM/dd/yyyy hh:mm:ss aaa");
		// A non-null duration writes both start and end, matching the headers with EndTime.
		// Otherwise only the interval start is written, and a missing start writes a single-space
		// cell so the column count stays the same.
		if (dTimeDuration != null) {
			cemValueExportToDataFile(formatter.format(dTimeDuration
					.getStartTime().getTime()));
			cemValueExportToDataFile(formatter.format(dTimeDuration.getEndTime()
					.getTime()));
		} else {
			if (result.getIntervalStartTime() != null) {
				cemValueExportToDataFile(formatter.format(result.getIntervalStartTime().getTime()));
			} else {
				cemValueExportToDataFile(null);
			}
		}

		// Each pairs entry must have at least two elements; elements after the second are ignored.
		// A null ID or name becomes a single-space cell.
		for (int j = 0; j < pairs.length; j ++) {
			cemValueExportToDataFile(pairs[j][0]);
			cemValueExportToDataFile(pairs[j][1]);
		}

		cemValueExportToDataFile(String.valueOf(result
				.getTotalTransactionCount()));
		cemValueExportToDataFile(String.valueOf(result
				.getOpportunityCount()));
		cemValueExportToDataFile(String.valueOf(result
				.getBadTransactionCount()));
		cemValueExportToDataFile(String.valueOf(result.getDefectCount()));

		DStatistics statis = result.getStatistics();

		cemValueExportToDataFile(String.valueOf(statis
				.getTransactionThroughputMax()));
		cemValueExportToDataFile(String.valueOf(statis
				.getTransactionThroughputMin()));
		cemValueExportToDataFile(String.valueOf(statis
				.getTransactionThroughputAverage()));

		// Writes one cell per percentile the result carries, in the returned order. The row
		// matches the header only when this count equals the length of the percent array passed to
		// cemHeaderExportToDataFile, or one when that array was null or empty.
		for (DPercentileData percentile : statis.getTransactionThroughputByPercentiles()) {
			cemValueExportToDataFile(String.valueOf(percentile.getValue()));
		}
	
		cemValueExportToDataFile(String.valueOf(statis
				.getTransactionThroughputStdDeviation()));
		
		cemValueExportToDataFile(String
				.valueOf(statis.getTransactionSizeMax()));
		cemValueExportToDataFile(String
				.valueOf(statis.getTransactionSizeMin()));
		cemValueExportToDataFile(String.valueOf(statis
				.getTransactionSizeAverage()));
		
		for (DPercentileData percentile : statis.getTransactionSizeByPercentiles()) {
			cemValueExportToDataFile(String.valueOf(percentile.getValue()));
		}
		
		cemValueExportToDataFile(String.valueOf(statis
		.getTransactionSizeStdDeviation()));

		cemValueExportToDataFile(String
				.valueOf(statis.getTransactionTimeMax()));
		cemValueExportToDataFile(String
				.valueOf(statis.getTransactionTimeMin()));
		cemValueExportToDataFile(String.valueOf(statis
				.getTransactionTimeAverage()));
		
		for (DPercentileData percentile : statis.getTransactionTimeByPercentiles()) {
			cemValueExportToDataFile(String.valueOf(percentile.getValue()));
		}
		
		// The standard deviation is the last column in every statistics header, so it is written
		// without a trailing comma.
		cemLastValueExportToDataFile(String.valueOf(statis
				.getTransactionTimeStdDeviation()));
		
		// Ends the row, which also flushes it because auto-flush is on. The check after it raises
		// a message-less Exception on any write error.
		dataWriter.println();
		if (dataWriter.checkError())
			throw new Exception();
	}

	/**
	 * Writes one row per result, each with a null duration, so every row carries only its own
	 * interval start time. An empty list writes nothing.
	 */
	public static void writeBusinessTransactionStatisticToDataFile(String[][] pairs,
			List<DBusinessTransactionStats> rs) throws CEMWebServicesException,
			RemoteException, Exception {
		for (int i = 0; i < rs.size(); i++) {
			DBusinessTransactionStats stats = rs.get(i);
			writeBusinessTransactionStatisticToDataFile(null, pairs, stats);
		}
	}

	/**
	 * Same cell sequence as the business transaction row writer, but reads the counts and
	 * statistics from a DBusinessProcessStats. The number of ID/name pairs decides which process
	 * header it matches, e.g. two pairs for cases 1, 3 and 16.
	 */
	public static void writeBusinessProcessStatisticToDataFile(
			DTimeDuration dTimeDuration, String[][] pairs, DBusinessProcessStats result)
			throws CEMWebServicesException, RemoteException, Exception {

		SimpleDateFormat formatter = new SimpleDateFormat("MM/dd/yyyy hh:mm:ss aaa");
		
		// A duration gives start and end cells for the aggregated cases; otherwise the single
		// interval start, or a space when it is null.
		if (dTimeDuration != null) {
			cemValueExportToDataFile(formatter
					.format(dTimeDuration.getStartTime().getTime()));
			cemValueExportToDataFile(formatter.format(dTimeDuration.getEndTime()
					.getTime()));
		} else {
			if (result.getIntervalStartTime() != null) {
				cemValueExportToDataFile(formatter.format(result.getIntervalStartTime().getTime()));
			} else {
				cemValueExportToDataFile(null);
			}
		}
		

		// Each entry is written as an ID cell followed by a name cell, e.g. {"7","Shop"} gives
		// 7,Shop, in the header's pair order.
		for (int j = 0; j < pairs.length; j ++) {
			cemValueExportToDataFile(pairs[j][0]);
			cemValueExportToDataFile(pairs[j][1]);
		}

		cemValueExportToDataFile(String.valueOf(result
				.getTotalTransactionCount()));
		cemValueExportToDataFile(String.valueOf(result
				.getOpportunityCount()));
		cemValueExportToDataFile(String.valueOf(result
				.getBadTransactionCount()));
		cemValueExportToDataFile(String.valueOf(result.getDefectCount()));

		// Percentile loops below add as many cells as the returned arrays hold, so column
		// alignment depends on those counts matching the header's percent arrays.
		DStatistics statis = result.getStatistics();

		cemValueExportToDataFile(String.valueOf(statis
				.getTransactionThroughputMax()));
		cemValueExportToDataFile(String.valueOf(statis
				.getTransactionThroughputMin()));
		cemValueExportToDataFile(String.valueOf(statis
				.getTransactionThroughputAverage()));

		for (DPercentileData percentile : statis.getTransactionThroughputByPercentiles()) {
			cemValueExportToDataFile(String.valueOf(percentile.getValue()));
		}
	
		cemValueExportToDataFile(String.valueOf(statis
				.getTransactionThroughputStdDeviation()));
		
		cemValueExportToDataFile(String
				.valueOf(statis.getTransactionSizeMax()));
		cemValueExportToDataFile(String
				.valueOf(statis.getTransactionSizeMin()));
		cemValueExportToDataFile(String.valueOf(statis
				.getTransactionSizeAverage()));
		
		for (DPercentileData percentile : statis.getTransactionSizeByPercentiles()) {
			cemValueExportToDataFile(String.valueOf(percentile.getValue()));
		}
		
		cemValueExportToDataFile(String.valueOf(statis
		.getTransactionSizeStdDeviation()));

		cemValueExportToDataFile(String
				.valueOf(statis.getTransactionTimeMax()));
		cemValueExportToDataFile(String
				.valueOf(statis.getTransactionTimeMin()));
		cemValueExportToDataFile(String.valueOf(statis
				.getTransactionTimeAverage()));
		
		for (DPercentileData percentile : statis.getTransactionTimeByPercentiles()) {
			cemValueExportToDataFile(String.valueOf(percentile.getValue()));
		}
		
		cemLastValueExportToDataFile(String.valueOf(statis
				.getTransactionTimeStdDeviation()));
		
		dataWriter.println();

		if (dataWriter.checkError())
			throw new Exception();
	}

	/**
	 * Writes one row per process result using each result's interval start time. An empty list
	 * writes nothing.
	 */
	public static void writeBusinessProcessStatisticToDataFile(String[][] pairs,
			List<DBusinessProcessStats> rs) throws CEMWebServicesException,
			RemoteException, Exception {
		for (int i = 0; i < rs.size(); i++) {
			DBusinessProcessStats stats = rs.get(i);
			writeBusinessProcessStatisticToDataFile(null, pairs, stats);
		}
	}

	/**
	 * Writes defects with no meta-key or component-timing columns, matching a header built with
	 * null metaKeys and a false flag.
	 */
	public static void writeDefectsToDataFile(List<DDefect> rs) throws CEMWebServicesException,
			RemoteException, Exception {
		writeDefectsToDataFile(rs, null, false);
	}
	
	/**
	 * Writes one row per defect in the column order of the defect header. metaKeys and
	 * includeComponentTimingInfo must be the same values given to cemHeaderExportToDataFile or
	 * later columns shift. Every row is checked for write errors before the next one starts.
	 */
	public static void writeDefectsToDataFile(List<DDefect> rs, String[] metaKeys,
			boolean includeComponentTimingInfo) throws CEMWebServicesException,
			RemoteException, Exception {
		// This uses a 24-hour clock without an AM/PM marker, e.g. 01/15/2009 15:05:00. The same
		// formatter also formats component start times.
		SimpleDateFormat formatter = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");

		for (int i = 0; i < rs.size(); i++) {
			DDefect defect = rs.get(i);

			// Numeric fields go through String.valueOf, while string fields are passed directly,
			// so a null string getter gives a single-space cell.
			cemValueExportToDataFile(String.valueOf(defect.getId()));
			cemValueExportToDataFile(String.valueOf(defect.getDefectNumber()));
			if (defect.getOccurDate() != null) {
				cemValueExportToDataFile(formatter.format(defect.getOccurDate().getTime()));
			} else {
				cemValueExportToDataFile(null);
			}
			
			cemValueExportToDataFile(defect.getDefectValue());
			cemValueExportToDataFile(defect.getObservedValue());
			cemValueExportToDataFile(defect.getHttpStatusCode());
			cemValueExportToDataFile(String.valueOf(defect.getTranSize()));
			cemValueExportToDataFile(String.valueOf(defect.getTranTime()));
			cemValueExportToDataFile(String.valueOf(defect.getBizImpact()));
			cemValueExportToDataFile(String.valueOf(defect.getDefectType()));
			cemValueExportToDataFile(String.valueOf(defect.getUserImportance()));
			cemValueExportToDataFile(String.valueOf(defect.getDefectImportance()));
			cemValueExportToDataFile(String.valueOf(defect.getTranImportance()));
			cemValueExportToDataFile(defect.getServerIpAddress());
			cemValueExportToDataFile(defect.getServerMacAddress());
			cemValueExportToDataFile(String.valueOf(defect.getServerPort()));
			cemValueExportToDataFile(defect.getClientIpAddress());
			cemValueExportToDataFile(String.valueOf(defect.getMissingId()));
			cemValueExportToDataFile(defect.getMissingName());
			cemValueExportToDataFile(String.valueOf(defect.getDataType()));
			
			// Adds one cell per key, each holding every matching meta entry for this defect or an
			// empty cell when none match.
			if (metaKeys != null && metaKeys.length != 0) {
				DDefectMetaValue[] metaValues = defect.getMetaData();
				for (String key : metaKeys) {
					cemValueExportToDataFile(getMetaValue(key, metaValues));
				}
			}
			
			// All component timings for the defect share one cell. Because the groups carry no
			// commas, it is normally written unquoted.
			if (includeComponentTimingInfo) {
				cemValueExportToDataFile(getComponentTimingInfoString(defect
						.getComponentTimingInfo(), formatter));
			}
			
			cemValueExportToDataFile(defect.getLoginName());
			cemValueExportToDataFile(defect.getApplicationName());
			cemValueExportToDataFile(defect.getBusinessProcessName());
			cemValueExportToDataFile(defect.getBusinessTransactionName());
			
			// The user group name is the last header column, so it is written without a trailing
			// comma.
			cemLastValueExportToDataFile(defect.getUserGroupName());
			
			dataWriter.println();

			if (dataWriter.checkError())
				throw new Exception();
		}
	}
	
	/**
	 * Joins every entry whose name equals the key, e.g. two matches give
	 * "[source:value][source:value]". No match, or no meta data, returns an empty string.
	 */
	private static String getMetaValue(String key, DDefectMetaValue[] metaValues) {
	
		StringBuilder sb = new StringBuilder();
		// A null meta array is treated as empty, so the result is an empty string instead of an
		// exception.
		for (DDefectMetaValue mv : metaValues == null ? new DDefectMetaValue[0] : metaValues) {
			if (mv.getName().equals(key)) {
				sb.append("[");
				sb.append(mv.getSource());
				sb.append(":");
				sb.append(mv.getValue());
				sb.append("]");
			}
		}
		
		return sb.toString();
	}
	
	/**
	 * Joins each component into one bracketed group with fields separated by |: name, formatted
	 * start time, transaction time, data-center time and size, e.g. [login|01/15/2009
	 * 15:05:00|120|40|2048]. A null or empty array returns an empty string.
	 */
	private static String getComponentTimingInfoString(DComponentDetail[] compDetails, SimpleDateFormat formatter) {
		
		StringBuilder sb = new StringBuilder();
		if (compDetails != null && compDetails.length != 0) {
			for (DComponentDetail compDetail : compDetails) {
				sb.append("[");
				sb.append(compDetail.getComponentName());
				sb.append("|");
				// Uses the caller's formatter, so component times match the date format of the row
				// they appear in.
				sb.append(formatter.format(compDetail.getStartTime().getTime()));
				sb.append("|");
				sb.append(compDetail.getTransactionTime());
				sb.append("|");
				// The fourth field comes from getDataCenterTime and fills the position the header
				// labels TimeToFirstResponse(ms).
				sb.append(compDetail.getDataCenterTime());
				sb.append("|");
				sb.append(compDetail.getSize());
				sb.append("]");
			}
		}
		
		return sb.toString();
	}

	/**
	 * Writes the same defect rows as writeDefectsToDataFile, but only for defects whose
	 * transaction name, user group name and defect type all match the given strings. The three
	 * filter strings must be non-null because equals and compareTo are called on them.
	 */
	public static void writeDefectsToDataFileByFilter(List<DDefect> rs, String bt, String ug, String type,
			String[] metaKeys, boolean includeComponentTimingInfo)
			throws CEMWebServicesException, RemoteException,
			Exception {
		// Unlike writeDefectsToDataFile, dates here use a 12-hour clock with AM/PM, e.g.
		// 01/15/2009 03:05:00 PM.
		SimpleDateFormat formatter = new SimpleDateFormat("MM/dd/yyyy hh:mm:ss aaa");

		for (int i = 0; i < rs.size(); i++) {
			DDefect defect = rs.get(i);

			// All three filters must match exactly. The type is compared as text against the
			// decimal defect type, so "10" matches type 10 but "010" does not.
			if (!bt.equals(defect.getBusinessTransactionName()) || 
					!ug.equals(defect.getUserGroupName()) ||
					type.compareTo(String.valueOf(defect.getDefectType()))!= 0)
				continue;

			cemValueExportToDataFile(String.valueOf(defect.getId()));
			cemValueExportToDataFile(String.valueOf(defect.getDefectNumber()));
	
			if (defect.getOccurDate() != null) {
				cemValueExportToDataFile(formatter.format(defect.getOccurDate().getTime()));
			} else {
				cemValueExportToDataFile(null);
			}
			
			cemValueExportToDataFile(defect.getDefectValue());
			cemValueExportToDataFile(defect.getObservedValue());
			cemValueExportToDataFile(defect.getHttpStatusCode());
			cemValueExportToDataFile(String.valueOf(defect.getTranSize()));
			cemValueExportToDataFile(String.valueOf(defect.getTranTime()));
			cemValueExportToDataFile(String.valueOf(defect.getBizImpact()));
			cemValueExportToDataFile(String.valueOf(defect.getDefectType()));
			cemValueExportToDataFile(String.valueOf(defect.getUserImportance()));
			cemValueExportToDataFile(String.valueOf(defect.getDefectImportance()));
			cemValueExportToDataFile(String.valueOf(defect.getTranImportance()));
			cemValueExportToDataFile(defect.getServerIpAddress());
			cemValueExportToDataFile(defect.getServerMacAddress());
			cemValueExportToDataFile(String.valueOf(defect.getServerPort()));
			cemValueExportToDataFile(defect.getClientIpAddress());
			cemValueExportToDataFile(String.valueOf(defect.getMissingId()));
			cemValueExportToDataFile(defect.getMissingName());
			cemValueExportToDataFile(String.valueOf(defect.getDataType()));
			
			if (metaKeys != null && metaKeys.length != 0) {
				DDefectMetaValue[] metaValues = defect.getMetaData();
				for (String key : metaKeys) {
					cemValueExportToDataFile(getMetaValue(key, metaValues));
				}
			}
			
			if (includeComponentTimingInfo) {
				cemValueExportToDataFile(getComponentTimingInfoString(defect
						.getComponentTimingInfo(), formatter));
			}
			
			cemValueExportToDataFile(defect.getLoginName());
			cemValueExportToDataFile(defect.getApplicationName());
			cemValueExportToDataFile(defect.getBusinessProcessName());
			cemValueExportToDataFile(defect.getBusinessTransactionName());
			
			// Closes the row with the user group name; println and the error check follow, as in
			// the unfiltered writer.
			cemLastValueExportToDataFile(defect.getUserGroupName());
			
			dataWriter.println();

			if (dataWriter.checkError())
				throw new Exception();
		}
	}
	
	/**
	 * Writes one row per incident in the 22-column order of the case 15 header. Each null date or
	 * string becomes a single-space cell, and every row is checked for write errors. An empty list
	 * writes nothing.
	 */
	public static void writeIncidentsToDataFile(List<DIncident> rs) throws CEMWebServicesException,
			RemoteException, Exception {
		
		// Incident dates use a 12-hour clock with an AM/PM marker.
		SimpleDateFormat formatter = new SimpleDateFormat("MM/dd/yyyy hh:mm:ss aaa");

		for (int i = 0; i < rs.size(); i++) {
			DIncident incident = rs.get(i);

			cemValueExportToDataFile(String.valueOf(incident.getId()));
			cemValueExportToDataFile(incident.getName());
			cemValueExportToDataFile(incident.getTicketNumber());
			cemValueExportToDataFile(incident.getBusinessProcessName());
			cemValueExportToDataFile(incident.getBusinessTransactionName());
			cemValueExportToDataFile(incident.getCause());
			cemValueExportToDataFile(incident.getClosedBy());
			cemValueExportToDataFile(incident.getEvidence1());
			cemValueExportToDataFile(incident.getEvidence2());
			cemValueExportToDataFile(incident.getEvidence3());
			cemValueExportToDataFile(String.valueOf(incident.getImpactThreshold()));
			// A null LastModified still writes a cell so the following columns stay aligned.
			if (incident.getLastModified() != null) {
				cemValueExportToDataFile(formatter.format(incident.getLastModified().getTime()));
			} else {
				cemValueExportToDataFile(null);
			}
			cemValueExportToDataFile(String.valueOf(incident.getNumberOfDefects()));
			cemValueExportToDataFile(String.valueOf(incident.getNumberOfGroups()));
			cemValueExportToDataFile(String.valueOf(incident.getNumberOfUsers()));
			cemValueExportToDataFile(incident.getResolution());
			if (incident.getStartDate() != null) {
				cemValueExportToDataFile(formatter.format(incident.getStartDate().getTime()));
			} else {
				cemValueExportToDataFile(null);
			}
			if (incident.getCloseDate() != null) {
				cemValueExportToDataFile(formatter.format(incident.getCloseDate().getTime()));
			} else {
				cemValueExportToDataFile(null);
			}
			cemValueExportToDataFile(String.valueOf(incident.getStatus()));
			cemValueExportToDataFile(incident.getAssignee());
			cemValueExportToDataFile(String.valueOf(incident.getBizImpact()));
			// The trigger date is the last header column, so both branches use the last-cell
			// writer to avoid a trailing comma.
			if (incident.getTriggerDate() != null) {
				cemLastValueExportToDataFile(formatter.format(incident.getTriggerDate().getTime()));
			} else {
				cemLastValueExportToDataFile(null);
			}
			dataWriter.println();

			if (dataWriter.checkError())
				throw new Exception();
		}
	}
	
	/**
	 * Turns a percentile argument into fractions. "all" (in any case) gives 19 values from 0.05 to
	 * 0.95 in steps of 0.05; "0.25;0.5;0.75" gives three values; anything else is parsed as one
	 * float. argValue must be non-null. Any token that is not a float, including an empty one such
	 * as the first in ";0.5", throws NumberFormatException.
	 */
	public static float [] parsePercentileArg(String argValue) {
		
		float [] percents = null;
		if (argValue.equalsIgnoreCase("all")) {
			percents = new float[] { 0.05f, 0.1f, 0.15f, 0.2f, 0.25f, 0.3f, 0.35f, 0.4f, 0.45f, 0.5f, 0.55f,
					0.6f, 0.65f, 0.7f, 0.75f, 0.8f, 0.85f, 0.9f, 0.95f};
		} else if (argValue.contains(";")) {
			// String.split drops trailing empty tokens, so "0.25;0.5;" yields two values, while an
			// empty token between separators still reaches parseFloat and throws.
			String [] percentTokens = argValue.split(";");
			percents = new float[percentTokens.length];
			for (int ti = 0; ti< percentTokens.length; ti++) {
				percents[ti] = Float.parseFloat(percentTokens[ti]);
			}
		} else {
			// A single value with no separator, e.g. "0.5", gives a one-element array.
			percents = new float[1];
			percents[0] = Float.parseFloat(argValue);
		}
		
		return percents;
	}
	
	/**
	 * Space-separated list with a trailing space, e.g. {0.25f, 0.5f} gives "0.25 0.5 ". The array
	 * must be non-null.
	 */
	public static String percentilesToString(float [] percentiles) {
		StringBuilder sb = new StringBuilder();
		
		for (int i = 0; i < percentiles.length; i++) {
			sb.append(percentiles[i]);
			sb.append(" ");
		}
		
		return sb.toString();
	}
	
	/**
	 * Splits a semicolon-separated key list and trims each key. Null or blank input returns an
	 * empty array, which the header and row writers treat like no keys.
	 */
	public static String[] parseMetaKeysArg(String argValue) {
	
		if (argValue == null || argValue.trim().length() == 0) {
			return new String[0];
		}
		
		String [] keys = null;
		// Trailing separators are dropped by split, so "a;" gives {"a"}, but "a;;b" keeps an empty
		// middle key. An empty key still adds a column, matching only meta entries with an empty
		// name.
		if (argValue.contains(";")) {
			String [] tokens = argValue.split(";");
			keys = new String[tokens.length];
			for (int tix = 0; tix < tokens.length; tix++) {
				// Trimming lets "a ; b" match meta names "a" and "b" exactly, since getMetaValue
				// compares names with equals.
				keys[tix] = tokens[tix].trim();
			}
		} else {
			keys = new String[1];
			keys[0] = argValue.trim();
		}
		
		return keys;
	}
	
	/**
	 * Space-separated list with a trailing space, e.g. {"a","b"} gives "a b ". The array must be
	 * non-null.
	 */
	public static String metaKeysToString(String [] keys) {
		StringBuilder sb = new StringBuilder();
		
		for (int i = 0; i < keys.length; i++) {
			sb.append(keys[i]);
			sb.append(" ");
		}
		
		return sb.toString();
	}
	
	/**
	 * Builds a window that ends now and starts xMinutes earlier. Both ends come from the same
	 * nowInMillis reading, so they are exactly xMinutes apart, e.g. 15 gives a 900000 ms span. A
	 * negative xMinutes puts the start after the end.
	 */
	public static DTimeDuration lastXMinutes(int xMinutes) {
		
		DTimeDuration dTimeDuration = new DTimeDuration();
		long nowInMillis = System.currentTimeMillis();
		Calendar calStart = Calendar.getInstance();
		// The 60L factor makes the multiplication long, so large minute counts do not overflow int
		// arithmetic before the subtraction.
		calStart.setTimeInMillis(nowInMillis - xMinutes*60L*1000L);
		Calendar calEnd = Calendar.getInstance();
		calEnd.setTimeInMillis(nowInMillis);
		dTimeDuration.setStartTime(calStart);
		dTimeDuration.setEndTime(calEnd);
		
		return dTimeDuration;
	}
	
	/**
	 * Returns a new Calendar in the default time zone and locale set to the current time.
	 */
	public static Calendar now() {
		Calendar now = Calendar.getInstance();
		now.setTimeInMillis(System.currentTimeMillis());
		
		return now;
	}
}

/*
 * Turns names given by a caller into ids through the configuration service, fetches statistics,
 * defects or incidents through CEMWSClientWrap, and passes them to Util writers, labelled where
 * needed by key tables of id and name pairs. Methods that take names resolve them first, and each
 * lookup throws a plain Exception on an unknown name before any data request is made. They then
 * walk process and transaction definitions, fetch data per item, and write only non-null or
 * non-empty results. Statistic methods wrap the statistics stub together with three percent
 * arrays, while defect and incident methods wrap the events stub alone. No state is kept between
 * calls.
 */
package com.fenmetia;

import com.ca.wily.cemwebservices.CEMWebServicesException;
import com.ca.wily.cemwebservices.ConfigurationDataOutServiceSoapBindingStub;
import com.ca.wily.cemwebservices.DApplicationDefinition;
import com.ca.wily.cemwebservices.DBusinessProcessDefinition;
import com.ca.wily.cemwebservices.DBusinessProcessStats;
import com.ca.wily.cemwebservices.DBusinessTransactionDefinition;
import com.ca.wily.cemwebservices.DBusinessTransactionStats;
import com.ca.wily.cemwebservices.DDefect;
import com.ca.wily.cemwebservices.DIncident;
import com.ca.wily.cemwebservices.DTimeDuration;
import com.ca.wily.cemwebservices.DUser;
import com.ca.wily.cemwebservices.DUserGroup;
import com.ca.wily.cemwebservices.EventsDataOutServiceSoapBindingStub;
import com.ca.wily.cemwebservices.StatisticsDataOutServiceSoapBindingStub;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Holds only static methods and no fields. Each public method builds its own CEMWSClientWrap
 * around the stub it is given, so no wrapper is shared between calls.
 */
public class Samples {
	/**
	 * Writes one aggregated statistics record per business process across every application. Each
	 * record is labelled by a 2x2 key table: row 0 holds the application id and name, and row 1
	 * holds the process id and name. The same DTimeDuration bounds the query and is also handed to
	 * the writer.
	 */
	public static void getAggregatedBPStatisticData(ConfigurationDataOutServiceSoapBindingStub cdo,StatisticsDataOutServiceSoapBindingStub sdo, DTimeDuration dTimeDuration,float[]throughputPercents, float[] sizePercents, float[] timePercents) throws CEMWebServicesException,
	  RemoteException, Exception
	{
		// The wrapper is created once and reused for every process in the loop, and the three
		// percent arrays are passed to it as received.
		CEMWSClientWrap wsClientwrap = new CEMWSClientWrap(sdo,  throughputPercents,  sizePercents,  timePercents);
		DBusinessProcessDefinition[] allBusinessProcessDef = cdo.getAllBusinessProcessDefinitions();
		for (int i=0;i<allBusinessProcessDef.length;i++)
		{
			// Example: process id 12 named "Checkout" in application 7 named "Shop" gives
			// {{"7","Shop"},{"12","Checkout"}}, because String.valueOf turns each long id into its
			// decimal text. A fresh array each iteration keeps rows from one process out of the
			// next record.
			String[][] keyPairs = new String[2][2];
			keyPairs[0][0] = String.valueOf(allBusinessProcessDef[i].getApplicationId());
			keyPairs[0][1] = allBusinessProcessDef[i].getApplicationName();
			keyPairs[1][0] = String.valueOf(allBusinessProcessDef[i].getId());
			keyPairs[1][1] = allBusinessProcessDef[i].getName();
			DBusinessProcessStats result = wsClientwrap.getAggregatedBusinessProcessStats(allBusinessProcessDef[i].getId(), dTimeDuration);
			// A null result for a process is skipped and the loop goes on to the next process, so
			// one empty process does not stop the rest.
			if (result != null)
				Util.writeBusinessProcessStatisticToDataFile(dTimeDuration, keyPairs, result);
		}
	}
	
	/**
	 * Same as the process version, but one level deeper. For each process it asks for that
	 * process's transaction definitions and writes one aggregated record per transaction, using a
	 * 3x2 key table whose row 2 holds the transaction id and name. A process with no transactions
	 * contributes nothing. Remote calls amount to one definition call per process plus one stats
	 * call per transaction.
	 */
	public static void getAggregatedBTStatisticData(ConfigurationDataOutServiceSoapBindingStub cdo,StatisticsDataOutServiceSoapBindingStub sdo, DTimeDuration dTimeDuration,float[]throughputPercents, float[] sizePercents, float[] timePercents) throws CEMWebServicesException,
	  RemoteException, Exception
	{
		DBusinessProcessDefinition[] allBusinessProcessDef = cdo.getAllBusinessProcessDefinitions();
		CEMWSClientWrap wsClientwrap = new CEMWSClientWrap(sdo,  throughputPercents,  sizePercents,  timePercents);
		for (int i=0;i<allBusinessProcessDef.length;i++)
		{
			long appId = allBusinessProcessDef[i].getApplicationId();
			String appName = allBusinessProcessDef[i].getApplicationName();
			long bpid = allBusinessProcessDef[i].getId();
			String bpName = allBusinessProcessDef[i].getName();
			// One remote call per process; an empty array skips the inner loop entirely.
			DBusinessTransactionDefinition[] busTranDef = cdo.getBusinessTransactionDefinitions(bpid);
			for (int j=0;j<busTranDef.length;j++)
			{
				long btid = busTranDef[j].getId();
				String btName = busTranDef[j].getName();
				String[][] keyPairs = new String[3][2];
				keyPairs[0][0] = String.valueOf(appId);
				keyPairs[0][1] = appName;
				keyPairs[1][0] = String.valueOf(bpid);
				keyPairs[1][1] = bpName;
				keyPairs[2][0] = String.valueOf(btid);
				keyPairs[2][1] = btName;
				DBusinessTransactionStats result = wsClientwrap.getAggregatedBusinessTransactionStats(btid, dTimeDuration);
				if (result != null)
					Util.writeBusinessTransactionStatisticToDataFile(dTimeDuration, keyPairs, result);
			}
		}
	}
	
	/**
	 * Narrows aggregated process statistics to one process chosen by exact, case-sensitive name.
	 * findBusinessProcessDefinition throws before any statistic is requested when the name is
	 * absent. When two processes share the name, only the first in definition order is used.
	 */
	public static void getAggregatedBPStatisticDataByBusinessProcess(ConfigurationDataOutServiceSoapBindingStub cdo,StatisticsDataOutServiceSoapBindingStub sdo, DTimeDuration dTimeDuration,float[]throughputPercents, float[] sizePercents, float[] timePercents, String businessProcess) throws CEMWebServicesException,
	  RemoteException, Exception
	{
		DBusinessProcessDefinition bpDef = findBusinessProcessDefinition(cdo,businessProcess);
		long bpid = bpDef.getId();
		long appId = bpDef.getApplicationId();
		String appName = bpDef.getApplicationName();
		CEMWSClientWrap wsClientwrap = new CEMWSClientWrap(sdo,  throughputPercents,  sizePercents,  timePercents);
		String[][] keyPairs = new String[2][2];
		keyPairs[0][0] = String.valueOf(appId);
		keyPairs[0][1] = appName;
		keyPairs[1][0] = String.valueOf(bpid);
		// Row 1 takes the caller's name string rather than bpDef.getName(); the two are equal
		// because the lookup matched on exact comparison.
		keyPairs[1][1] = businessProcess;
		DBusinessProcessStats result = wsClientwrap.getAggregatedBusinessProcessStats(bpid, dTimeDuration);
		if (result != null)
			Util.writeBusinessProcessStatisticToDataFile(dTimeDuration, keyPairs, result);
	}	
	
	/**
	 * Finds every process that owns a transaction with exactly this name and writes one aggregated
	 * record for each, so a name reused in three processes gives three records. The exception is
	 * raised only after all processes have been scanned and only when none matched.
	 */
	public static void getAggregatedBTStatisticDataByBusinessTransaction(ConfigurationDataOutServiceSoapBindingStub cdo,StatisticsDataOutServiceSoapBindingStub sdo, DTimeDuration dTimeDuration, float[]throughputPercents, float[] sizePercents, float[] timePercents, String transaction) throws CEMWebServicesException,
	  RemoteException, Exception
	{
		// btid lives outside both loops and is overwritten on every inner step. It is read only
		// when isfound is true, and at that point it holds the matching definition's id because
		// the break stops before the next assignment.
		long btid = 0;
		// ismore records whether any process matched at all, while isfound is reset for each
		// process inside the loop.
		boolean ismore = false;
		DBusinessProcessDefinition[] allBusinessProcessDef = cdo.getAllBusinessProcessDefinitions();
		CEMWSClientWrap wsClientwrap = new CEMWSClientWrap(sdo,  throughputPercents,  sizePercents,  timePercents);
		for (int i=0;i<allBusinessProcessDef.length;i++)
		{	
			long appId = allBusinessProcessDef[i].getApplicationId();
			String appName = allBusinessProcessDef[i].getApplicationName();
			long bpid = allBusinessProcessDef[i].getId();
			String bpName = allBusinessProcessDef[i].getName();
			DBusinessTransactionDefinition[] busTranDef = cdo.getBusinessTransactionDefinitions(bpid);
			boolean isfound = false;
			for (int j=0;j<busTranDef.length;j++)
			{
				// Assigned before the name test so that, when the break fires, btid already holds
				// the id of the matching entry.
				btid = busTranDef[j].getId();
				// compareTo returning 0 means the two strings are equal character for character,
				// so matching is case-sensitive: "Login" does not match "login".
				if(busTranDef[j].getName().compareTo(transaction)==0)
				{
					isfound = true;
					ismore = true;
					// Only the first matching transaction within a process is used; later entries
					// with the same name in the same process are not reached.
					break;
				}
			}
			if(isfound){
				String[][] keyPairs = new String[3][2];
				keyPairs[0][0] = String.valueOf(appId);
				keyPairs[0][1] = appName;
				keyPairs[1][0] = String.valueOf(bpid);
				keyPairs[1][1] = bpName;
				keyPairs[2][0] = String.valueOf(btid);
				keyPairs[2][1] = transaction;
				DBusinessTransactionStats result = wsClientwrap.getAggregatedBusinessTransactionStats(btid, dTimeDuration);
				if (result != null)
					Util.writeBusinessTransactionStatisticToDataFile(dTimeDuration, keyPairs, result);
			}
		}
		// Thrown after the loop, so an unknown name still costs one definition call per process
		// before the method fails.
		if (!ismore){
			throw new Exception("business transaction name: "+transaction +" is not found.");
		}
	}
	
	/**
	 * Aggregated process statistics restricted to one user, with one record per process.
	 * findUserId runs first and throws on an unknown name before any definitions are loaded. Row 2
	 * of the 3x2 key table holds the user id and the caller's user name.
	 */
	public static void getAggregatedBPStatisticDataByUser(ConfigurationDataOutServiceSoapBindingStub cdo,StatisticsDataOutServiceSoapBindingStub sdo, DTimeDuration dTimeDuration,float[]throughputPercents, float[] sizePercents, float[] timePercents, String user) throws CEMWebServicesException,
	  RemoteException, Exception
	{
		long userid = findUserId(cdo,user);
		DBusinessProcessDefinition[] allBusinessProcessDef = cdo.getAllBusinessProcessDefinitions();
		CEMWSClientWrap wsClientwrap = new CEMWSClientWrap(sdo,  throughputPercents,  sizePercents,  timePercents);
		for (int i=0;i<allBusinessProcessDef.length;i++)
		{	
			long bpid = allBusinessProcessDef[i].getId();
			String[][] keyPairs = new String[3][2]; 
			keyPairs[0][0] = String.valueOf(allBusinessProcessDef[i].getApplicationId());
			keyPairs[0][1] = allBusinessProcessDef[i].getApplicationName();
			keyPairs[1][0] = String.valueOf(bpid);
			keyPairs[1][1] = allBusinessProcessDef[i].getName();
			keyPairs[2][0] = String.valueOf(userid);
			keyPairs[2][1] = user;
			DBusinessProcessStats result = wsClientwrap.getAggregatedBusinessProcessStatsForUser(bpid,dTimeDuration,userid);
			if (result != null)
				Util.writeBusinessProcessStatisticToDataFile(dTimeDuration, keyPairs, result);
		}
	}
	
	/**
	 * Same shape as the per-user variant, but keyed by a user group resolved through
	 * findUserGroupId. Row 2 holds the group id and the caller's group name.
	 */
	public static void getAggregatedBPStatisticDataByUserGroup(ConfigurationDataOutServiceSoapBindingStub cdo,StatisticsDataOutServiceSoapBindingStub sdo,  DTimeDuration dTimeDuration,float[]throughputPercents, float[] sizePercents, float[] timePercents, String userGroup) throws CEMWebServicesException,
	  RemoteException, Exception
	{
		long ugid = findUserGroupId(cdo,userGroup);
		DBusinessProcessDefinition[] allBusinessProcessDef = cdo.getAllBusinessProcessDefinitions();
		CEMWSClientWrap wsClientwrap = new CEMWSClientWrap(sdo,  throughputPercents,  sizePercents,  timePercents);
		for (int i=0;i<allBusinessProcessDef.length;i++)
		{
			long bpid = allBusinessProcessDef[i].getId(); 
			String[][] keyPairs = new String[3][2]; 
			keyPairs[0][0] = String.valueOf(allBusinessProcessDef[i].getApplicationId());
			keyPairs[0][1] = allBusinessProcessDef[i].getApplicationName();
			keyPairs[1][0] = String.valueOf(bpid);
			keyPairs[1][1] = allBusinessProcessDef[i].getName();
			keyPairs[2][0] = String.valueOf(ugid);
			keyPairs[2][1] = userGroup;
			DBusinessProcessStats result = wsClientwrap.getAggregatedBusinessProcessStatsForUserGroup(bpid,dTimeDuration,ugid);
			if (result != null)
				Util.writeBusinessProcessStatisticToDataFile(dTimeDuration, keyPairs, result);
		}
	}
	
	/**
	 * Per-user aggregated transaction statistics over every process. Rows 0 to 2 of a 4x2 key
	 * table are set once per process, and row 3 is overwritten for each transaction. The same
	 * array object is therefore passed to the writer on every inner call, with only its last row
	 * changed.
	 */
	public static void getAggregatedBTStatisticDataByUser(ConfigurationDataOutServiceSoapBindingStub cdo,StatisticsDataOutServiceSoapBindingStub sdo, DTimeDuration dTimeDuration,float[]throughputPercents, float[] sizePercents, float[] timePercents, String user) throws CEMWebServicesException,
	  RemoteException, Exception
	{
		long userid = findUserId(cdo,user);
		DBusinessProcessDefinition[] allBusinessProcessDef = cdo.getAllBusinessProcessDefinitions();
		CEMWSClientWrap wsClientWrap = new CEMWSClientWrap(sdo,  throughputPercents,  sizePercents,  timePercents);
		for (int i=0;i<allBusinessProcessDef.length;i++)
		{	
			long bpid = allBusinessProcessDef[i].getId();
			// One array per process, not per transaction; the inner loop changes only row 3 before
			// each write.
			String[][] keyPairs = new String[4][2];
			keyPairs[0][0] = String.valueOf(allBusinessProcessDef[i].getApplicationId());
			keyPairs[0][1] = allBusinessProcessDef[i].getApplicationName();
			keyPairs[1][0] = String.valueOf(bpid);
			keyPairs[1][1] = allBusinessProcessDef[i].getName();
			keyPairs[2][0] = String.valueOf(userid);
			keyPairs[2][1] = user;
			DBusinessTransactionDefinition[] busTranDef = cdo.getBusinessTransactionDefinitions(bpid);
			for (int j=0;j<busTranDef.length;j++)
			{
				long btid = busTranDef[j].getId();
				keyPairs[3][0] = String.valueOf(btid);
				keyPairs[3][1] = busTranDef[j].getName();
				DBusinessTransactionStats result = wsClientWrap.getAggregatedBusinessTransactionStatsForUser(btid,dTimeDuration,userid);
				if (result != null)
					Util.writeBusinessTransactionStatisticToDataFile(dTimeDuration, keyPairs, result);
			}
		}
	}
	
	/**
	 * Group counterpart of getAggregatedBTStatisticDataByUser: row 2 holds the group and row 3 is
	 * rewritten for each transaction. The row order is application, process, group, transaction,
	 * whereas the ungrouped transaction methods put the transaction in row 2.
	 */
	public static void getAggregatedBTStatisticDataByUserGroup(ConfigurationDataOutServiceSoapBindingStub cdo,StatisticsDataOutServiceSoapBindingStub sdo, DTimeDuration dTimeDuration,float[]throughputPercents, float[] sizePercents, float[] timePercents, String userGroup) throws CEMWebServicesException,
	  RemoteException, Exception
	{
		long ugid = findUserGroupId(cdo,userGroup);
		DBusinessProcessDefinition[] allBusinessProcessDef = cdo.getAllBusinessProcessDefinitions();
		CEMWSClientWrap wsClientWrap = new CEMWSClientWrap(sdo,  throughputPercents,  sizePercents,  timePercents);
		for (int i=0;i<allBusinessProcessDef.length;i++)
		{
			long bpid = allBusinessProcessDef[i].getId(); 
			String[][] keyPairs = new String[4][2]; 
			keyPairs[0][0] = String.valueOf(allBusinessProcessDef[i].getApplicationId());
			keyPairs[0][1] = allBusinessProcessDef[i].getApplicationName();
			keyPairs[1][0] = String.valueOf(bpid);
			keyPairs[1][1] = allBusinessProcessDef[i].getName();
			keyPairs[2][0] = String.valueOf(ugid);
			keyPairs[2][1] = userGroup;
			DBusinessTransactionDefinition[] busTranDef = cdo.getBusinessTransactionDefinitions(bpid);
			for (int j=0;j<busTranDef.length;j++)
			{
				long btid = busTranDef[j].getId();
				keyPairs[3][0] = String.valueOf(btid);
				keyPairs[3][1] = busTranDef[j].getName();
				DBusinessTransactionStats result = wsClientWrap.getAggregatedBusinessTransactionStatsForUserGroup(btid,dTimeDuration,ugid);
				if (result != null)
					Util.writeBusinessTransactionStatisticToDataFile(dTimeDuration, keyPairs, result);
			}
		}
	}
	
	/**
	 * Single process and single user group. The process lookup runs before the group lookup, so
	 * when both names are unknown the process error is the one reported.
	 */
	public static void getAggregatedBPStatisticDataByBusinessProcess_UserGroup(ConfigurationDataOutServiceSoapBindingStub cdo,StatisticsDataOutServiceSoapBindingStub sdo, DTimeDuration dTimeDuration,float[]throughputPercents, float[] sizePercents, float[] timePercents, String businessProcess,String userGroup) throws CEMWebServicesException,
	  RemoteException, Exception
	{
		DBusinessProcessDefinition bpDef = findBusinessProcessDefinition(cdo,businessProcess);
		long bpid = bpDef.getId();
		long appId = bpDef.getApplicationId();
		String appName = bpDef.getApplicationName();
		long ugid = findUserGroupId(cdo,userGroup);
		CEMWSClientWrap wsClientwrap = new CEMWSClientWrap(sdo,  throughputPercents,  sizePercents,  timePercents);
		String[][] keyPairs = new String[3][2];
		keyPairs[0][0] = String.valueOf(appId);
		keyPairs[0][1] = appName;
		keyPairs[1][0] = String.valueOf(bpid);
		keyPairs[1][1] = businessProcess;
		keyPairs[2][0] = String.valueOf(ugid);
		keyPairs[2][1] = userGroup;
		DBusinessProcessStats result = wsClientwrap.getAggregatedBusinessProcessStatsForUserGroup(bpid, dTimeDuration,ugid);
		if (result != null)
			Util.writeBusinessProcessStatisticToDataFile(dTimeDuration, keyPairs, result);
	}
	
	/**
	 * Group-filtered aggregated statistics for every process that owns a transaction with this
	 * exact name. The group lookup happens first, so an unknown group fails before any process or
	 * transaction definitions are fetched.
	 */
	public static void getAggregatedBTStatisticDataByBusinessTransaction_UserGroup(ConfigurationDataOutServiceSoapBindingStub cdo,StatisticsDataOutServiceSoapBindingStub sdo, DTimeDuration dTimeDuration,float[]throughputPercents, float[] sizePercents, float[] timePercents, String businessTransaction,String userGroup) throws CEMWebServicesException,
	  RemoteException, Exception
	{
		long ugid = findUserGroupId(cdo,userGroup);
		DBusinessProcessDefinition[] allBusinessProcessDef = cdo.getAllBusinessProcessDefinitions();
		boolean isfound = false;
		long btid = 0;
		boolean ismore = false;
		CEMWSClientWrap wsClientwrap = new CEMWSClientWrap(sdo,  throughputPercents,  sizePercents,  timePercents);
		for (int i=0;i<allBusinessProcessDef.length;i++)
		{
			long appId = allBusinessProcessDef[i].getApplicationId();
			String appName = allBusinessProcessDef[i].getApplicationName();
			long bpid = allBusinessProcessDef[i].getId();
			String bpName = allBusinessProcessDef[i].getName();
			DBusinessTransactionDefinition[] busTranDef = cdo.getBusinessTransactionDefinitions(bpid);
			// isfound is declared outside the loop here, so it must be reset for each process.
			// Without the reset, a match in an earlier process would make every later process
			// write with a stale btid.
			isfound = false;
			for (int j=0;j<busTranDef.length;j++)
			{
				btid = busTranDef[j].getId();
				String btName = busTranDef[j].getName();
				// The comparison runs in the opposite direction from
				// getAggregatedBTStatisticDataByBusinessTransaction, but equality through
				// compareTo == 0 is symmetric, so the same entries match.
				if (businessTransaction.compareTo(btName) == 0)
				{
					isfound = true;
					ismore = true;
					break;
				}
			}
			if (isfound)
			{
				// Row 2 holds the group and row 3 the transaction, the same layout as the other
				// group-aware transaction methods.
				String[][] keyPairs = new String[4][2];
				keyPairs[0][0] = String.valueOf(appId);
				keyPairs[0][1] = appName;
				keyPairs[1][0] = String.valueOf(bpid);
				keyPairs[1][1] = bpName;
				keyPairs[2][0] = String.valueOf(ugid);
				keyPairs[2][1] = userGroup;
				keyPairs[3][0] = String.valueOf(btid);
				keyPairs[3][1] = businessTransaction;
				DBusinessTransactionStats result = wsClientwrap.getAggregatedBusinessTransactionStatsForUserGroup(btid, dTimeDuration,ugid);
				if (result != null)
					Util.writeBusinessTransactionStatisticToDataFile(dTimeDuration, keyPairs, result);
			}
		}
		if (!ismore)
		{
			throw new Exception("business transaction name: "+businessTransaction +" is not found.");
		}
	}
	
	/**
	 * Narrowest aggregated transaction query: one named process, one named transaction inside it
	 * and one group. The group is looked up first, then the process, and the transaction is
	 * searched only among that process's definitions. A transaction name that exists under another
	 * process but not under this one therefore still fails.
	 */
	public static void getAggregatedBTStatisticDataByBusinessProcess_BusinessTransaction_UserGroup(ConfigurationDataOutServiceSoapBindingStub cdo,StatisticsDataOutServiceSoapBindingStub sdo, DTimeDuration dTimeDuration,float[]throughputPercents, float[] sizePercents, float[] timePercents, String businessProcess,String businessTransaction,String userGroup) throws CEMWebServicesException,
	  RemoteException, Exception
	{
		long ugid = findUserGroupId(cdo,userGroup);
		DBusinessProcessDefinition bpDef = findBusinessProcessDefinition(cdo,businessProcess);
		long appId = bpDef.getApplicationId();
		String appName = bpDef.getApplicationName();
		long bpid = bpDef.getId();
		boolean isfound = false;
		long btid = 0;
		// Only this process's transactions are considered; a transaction with the same name in
		// another process is ignored.
		DBusinessTransactionDefinition[] busTranDef = cdo.getBusinessTransactionDefinitions(bpid);
		for (int i=0;i<busTranDef.length;i++)
		{
			btid = busTranDef[i].getId();
			String btName = busTranDef[i].getName();
			if (businessTransaction.compareTo(btName) == 0)
			{
				isfound = true;
				break;
			}
		}
		if (isfound)
		{
			// The wrapper is built only after the transaction is known to exist, so the not-found
			// path creates none.
			CEMWSClientWrap wsClientwrap = new CEMWSClientWrap(sdo,  throughputPercents,  sizePercents,  timePercents);
			String[][] keyPairs = new String[4][2];
			keyPairs[0][0] = String.valueOf(appId);
			keyPairs[0][1] = appName;
			keyPairs[1][0] = String.valueOf(bpid);
			keyPairs[1][1] = businessProcess;
			keyPairs[2][0] = String.valueOf(ugid);
			keyPairs[2][1] = userGroup;
			keyPairs[3][0] = String.valueOf(btid);
			keyPairs[3][1] = businessTransaction;
			DBusinessTransactionStats result = wsClientwrap.getAggregatedBusinessTransactionStatsForUserGroup(btid, dTimeDuration, ugid);
			if (result != null)
				Util.writeBusinessTransactionStatisticToDataFile(dTimeDuration,keyPairs,result);
		}
		else
		{
			// Unlike the multi-process variants, this throws directly from the else branch, so
			// nothing has been written before the failure.
			throw new Exception("business transaction name : "+businessTransaction+" is not found.");
		}
	}
	
	/**
	 * Aggregated process statistics for every process of one application; here the application
	 * name parameter comes before the duration. The id comes from findApplicationId and the
	 * process list from getBusinessProcessDefinitionsByAppId. Row 0 therefore carries the caller's
	 * application name rather than each definition's own.
	 */
	public static void getAggregatedBPStatisticDataByApplication(ConfigurationDataOutServiceSoapBindingStub cdo,StatisticsDataOutServiceSoapBindingStub sdo, String applicationName,
			DTimeDuration dTimeDuration,float[]throughputPercents, float[] sizePercents, float[] timePercents) throws CEMWebServicesException,
			 RemoteException, Exception
	{
		long appid = findApplicationId(cdo,applicationName);
		CEMWSClientWrap wsClientwrap = new CEMWSClientWrap(sdo,  throughputPercents,  sizePercents,  timePercents);
		DBusinessProcessDefinition[] allBusinessProcessDef = cdo.getBusinessProcessDefinitionsByAppId(appid);
		for (int i=0;i<allBusinessProcessDef.length;i++)
		{
			String[][] keyPairs = new String[2][2];
			keyPairs[0][0] = String.valueOf(appid);
			keyPairs[0][1] = applicationName;
			keyPairs[1][0] = String.valueOf(allBusinessProcessDef[i].getId());
			keyPairs[1][1] = allBusinessProcessDef[i].getName();
			DBusinessProcessStats result = wsClientwrap.getAggregatedBusinessProcessStats(allBusinessProcessDef[i].getId(), dTimeDuration);
			if (result != null)
				Util.writeBusinessProcessStatisticToDataFile(dTimeDuration, keyPairs, result);
		}
	}

	/**
	 * Application-scoped version of getAggregatedBTStatisticData. The 3x2 key table is
	 * application, process, transaction, and row 0 is fixed to the resolved application for every
	 * record.
	 */
	public static void getAggregatedBTStatisticDataByApplication(ConfigurationDataOutServiceSoapBindingStub cdo,StatisticsDataOutServiceSoapBindingStub sdo, String applicationName,
			DTimeDuration dTimeDuration,float[]throughputPercents, float[] sizePercents, float[] timePercents) throws CEMWebServicesException,
			RemoteException, Exception{
		long appid = findApplicationId(cdo, applicationName);
		DBusinessProcessDefinition[] allBusinessProcessDef = cdo.getBusinessProcessDefinitionsByAppId(appid);
		CEMWSClientWrap wsClientwrap = new CEMWSClientWrap(sdo,  throughputPercents,  sizePercents,  timePercents);
		for (int i=0;i<allBusinessProcessDef.length;i++)
		{
			long bpid = allBusinessProcessDef[i].getId();
			String bpName = allBusinessProcessDef[i].getName();
			DBusinessTransactionDefinition[] busTranDef = cdo.getBusinessTransactionDefinitions(bpid);
			for (int j=0;j<busTranDef.length;j++)
			{
				long btid = busTranDef[j].getId();
				String btName = busTranDef[j].getName();
				String[][] keyPairs = new String[3][2];
				keyPairs[0][0] = String.valueOf(appid);
				keyPairs[0][1] = applicationName;
				keyPairs[1][0] = String.valueOf(bpid);
				keyPairs[1][1] = bpName;
				keyPairs[2][0] = String.valueOf(btid);
				keyPairs[2][1] = btName;
				DBusinessTransactionStats result = wsClientwrap.getAggregatedBusinessTransactionStats(btid, dTimeDuration);
				if (result != null)
					Util.writeBusinessTransactionStatisticToDataFile(dTimeDuration, keyPairs, result);
			}
		}
	}	
	
	/**
	 * Application and group scoped aggregated process statistics. The application is resolved
	 * before the group, so an unknown application is the first error reported.
	 */
	public static void getAggregatedBPStatisticDataByApplication_UserGroup(ConfigurationDataOutServiceSoapBindingStub cdo,StatisticsDataOutServiceSoapBindingStub sdo, DTimeDuration dTimeDuration,float[]throughputPercents, float[] sizePercents, float[] timePercents, String applicationName,String userGroup) throws CEMWebServicesException,
	  RemoteException, Exception
	{
		long appid = findApplicationId(cdo,applicationName);
		long ugid = findUserGroupId(cdo,userGroup);
		DBusinessProcessDefinition[] allBusinessProcessDef = cdo.getBusinessProcessDefinitionsByAppId(appid);
		CEMWSClientWrap wsClientwrap = new CEMWSClientWrap(sdo,  throughputPercents,  sizePercents,  timePercents);
		for (int i=0;i<allBusinessProcessDef.length;i++)
		{	
			long bpid = allBusinessProcessDef[i].getId();
			String[][] keyPairs = new String[3][2]; 
			keyPairs[0][0] = String.valueOf(appid);
			keyPairs[0][1] = applicationName;
			keyPairs[1][0] = String.valueOf(bpid);
			keyPairs[1][1] = allBusinessProcessDef[i].getName();
			keyPairs[2][0] = String.valueOf(ugid);
			keyPairs[2][1] = userGroup;
			DBusinessProcessStats result = wsClientwrap.getAggregatedBusinessProcessStatsForUserGroup(bpid,dTimeDuration,ugid);
			if (result != null)
				Util.writeBusinessProcessStatisticToDataFile(dTimeDuration, keyPairs, result);
		}
	}

	/**
	 * Application and group scoped aggregated transaction statistics. It uses the per-process 4x2
	 * table whose row 3 is overwritten for each transaction.
	 */
	public static void getAggregatedBTStatisticDataByApplication_UserGroup(ConfigurationDataOutServiceSoapBindingStub cdo,StatisticsDataOutServiceSoapBindingStub sdo, DTimeDuration dTimeDuration,float[]throughputPercents, float[] sizePercents, float[] timePercents, String applicationName,String userGroup) throws CEMWebServicesException,
	  RemoteException, Exception
	{
		long appid = findApplicationId(cdo,applicationName);
		long ugid = findUserGroupId(cdo,userGroup);
		DBusinessProcessDefinition[] allBusinessProcessDef = cdo.getBusinessProcessDefinitionsByAppId(appid);
		CEMWSClientWrap wsClientWrap = new CEMWSClientWrap(sdo,  throughputPercents,  sizePercents,  timePercents);
		for (int i=0;i<allBusinessProcessDef.length;i++)
		{
			long bpid = allBusinessProcessDef[i].getId(); 
			String[][] keyPairs = new String[4][2]; 
			keyPairs[0][0] = String.valueOf(appid);
			keyPairs[0][1] = applicationName;
			keyPairs[1][0] = String.valueOf(bpid);
			keyPairs[1][1] = allBusinessProcessDef[i].getName();
			keyPairs[2][0] = String.valueOf(ugid);
			keyPairs[2][1] = userGroup;
			DBusinessTransactionDefinition[] busTranDef = cdo.getBusinessTransactionDefinitions(bpid);
			for (int j=0;j<busTranDef.length;j++)
			{
				long btid = busTranDef[j].getId();
				keyPairs[3][0] = String.valueOf(btid);
				keyPairs[3][1] = busTranDef[j].getName();
				DBusinessTransactionStats result = wsClientWrap.getAggregatedBusinessTransactionStatsForUserGroup(btid,dTimeDuration,ugid);
				if (result != null)
					Util.writeBusinessTransactionStatisticToDataFile(dTimeDuration, keyPairs, result);
			}
		}
	}
	
	/**
	 * Non-aggregated counterpart of getAggregatedBPStatisticDataByApplication.
	 * getAllBusinessProcessStats returns a list, and the list overload of the writer is called
	 * without the duration. An empty list skips the write, and size() is called on the list as
	 * returned, so the wrapper must return a list rather than null.
	 */
	public static void getBPStatisticDataByApplication(ConfigurationDataOutServiceSoapBindingStub cdo,StatisticsDataOutServiceSoapBindingStub sdo, String applicationName, 
			DTimeDuration dTimeDuration,float[]throughputPercents, float[] sizePercents, float[] timePercents) throws CEMWebServicesException,
			 RemoteException, Exception
	{
		long appid = findApplicationId(cdo,applicationName);
		CEMWSClientWrap wsClientwrap = new CEMWSClientWrap(sdo,  throughputPercents,  sizePercents,  timePercents);
		DBusinessProcessDefinition[] allBusinessProcessDef = cdo.getBusinessProcessDefinitionsByAppId(appid);
		for (int i=0;i<allBusinessProcessDef.length;i++)
		{	
			String[][] keyPairs = new String[2][2];
			keyPairs[0][0] = String.valueOf(appid);
			keyPairs[0][1] = applicationName;
			keyPairs[1][0] = String.valueOf(allBusinessProcessDef[i].getId());
			keyPairs[1][1] = allBusinessProcessDef[i].getName();
			// The writer receives every record returned for this process in a single call, all
			// sharing one key table.
			List<DBusinessProcessStats> results = wsClientwrap.getAllBusinessProcessStats(allBusinessProcessDef[i].getId(), dTimeDuration);
			if (results.size()>0)
				Util.writeBusinessProcessStatisticToDataFile(keyPairs, results);
		}
	}
	
	/**
	 * Non-aggregated statistics for every process of every application, written once per process
	 * with the 2x2 application and process key table.
	 */
	public static void getAllBPStatisticData(ConfigurationDataOutServiceSoapBindingStub cdo,StatisticsDataOutServiceSoapBindingStub sdo, DTimeDuration dTimeDuration, float[]throughputPercents, float[] sizePercents, float[] timePercents) throws CEMWebServicesException,
	 RemoteException, Exception
	{
		CEMWSClientWrap wsClientwrap = new CEMWSClientWrap(sdo,  throughputPercents,  sizePercents,  timePercents);
		DBusinessProcessDefinition[] allBusinessProcessDef = cdo.getAllBusinessProcessDefinitions();
		for (int i=0;i<allBusinessProcessDef.length;i++)
		{
		    String[][] keyPairs = new String[2][2];
			keyPairs[0][0] = String.valueOf(allBusinessProcessDef[i].getApplicationId());
			keyPairs[0][1] = allBusinessProcessDef[i].getApplicationName();
			keyPairs[1][0] = String.valueOf(allBusinessProcessDef[i].getId());
			keyPairs[1][1] = allBusinessProcessDef[i].getName();
			List<DBusinessProcessStats> results = wsClientwrap.getAllBusinessProcessStats(allBusinessProcessDef[i].getId(), dTimeDuration);
			if (results.size()>0)
				Util.writeBusinessProcessStatisticToDataFile(keyPairs, results);
		}
	}

	/**
	 * Non-aggregated transaction statistics for one application, with one writer call per
	 * transaction that returned at least one record.
	 */
	public static void getBTStatisticDataByApplication(ConfigurationDataOutServiceSoapBindingStub cdo,StatisticsDataOutServiceSoapBindingStub sdo, String applicationName, DTimeDuration dTimeDuration,float[]throughputPercents, float[] sizePercents, float[] timePercents) throws CEMWebServicesException,
	 RemoteException, Exception
	{
		long appid = findApplicationId(cdo,applicationName);
		DBusinessProcessDefinition[] allBusinessProcessDef = cdo.getBusinessProcessDefinitionsByAppId(appid);
		CEMWSClientWrap wsClientwrap = new CEMWSClientWrap(sdo,  throughputPercents,  sizePercents,  timePercents);
		for (int i=0;i<allBusinessProcessDef.length;i++)
		{
			long bpid = allBusinessProcessDef[i].getId();
			String bpName = allBusinessProcessDef[i].getName();
			DBusinessTransactionDefinition[] busTranDef = cdo.getBusinessTransactionDefinitions(bpid);
			for (int j=0;j<busTranDef.length;j++)
			{
                long btid = busTranDef[j].getId();
				String btName = busTranDef[j].getName();
				String[][] keyPairs = new String[3][2];
				keyPairs[0][0] = String.valueOf(appid);
				keyPairs[0][1] = applicationName;
				keyPairs[1][0] = String.valueOf(bpid);
				keyPairs[1][1] = bpName;
				keyPairs[2][0] = String.valueOf(btid);
				keyPairs[2][1] = btName;
				List<DBusinessTransactionStats> results = wsClientwrap.getAllBusinessTransactionStats(btid, dTimeDuration);
				if (results.size()>0)
					Util.writeBusinessTransactionStatisticToDataFile(keyPairs, results);
			}
		}		
	}
	
	/**
	 * Non-aggregated transaction statistics across all applications. The structure mirrors
	 * getAggregatedBTStatisticData, except that lists replace single results and no duration is
	 * passed to the writer.
	 */
	public static void getAllBTStatisticData(ConfigurationDataOutServiceSoapBindingStub cdo,StatisticsDataOutServiceSoapBindingStub sdo, DTimeDuration dTimeDuration,float[]throughputPercents, float[] sizePercents, float[] timePercents) throws CEMWebServicesException,
	  RemoteException, Exception
	{
		DBusinessProcessDefinition[] allBusinessProcessDef = cdo.getAllBusinessProcessDefinitions();
		CEMWSClientWrap wsClientwrap = new CEMWSClientWrap(sdo,  throughputPercents,  sizePercents,  timePercents);
		for (int i=0;i<allBusinessProcessDef.length;i++)
		{			
			long appId = allBusinessProcessDef[i].getApplicationId();
			String appName = allBusinessProcessDef[i].getApplicationName();
			long bpid = allBusinessProcessDef[i].getId();
			String bpName = allBusinessProcessDef[i].getName();
			DBusinessTransactionDefinition[] busTranDef = cdo.getBusinessTransactionDefinitions(bpid);
			for (int j=0;j<busTranDef.length;j++)
			{
				long btid = busTranDef[j].getId();
				String btName = busTranDef[j].getName();
				String[][] keyPairs = new String[3][2];
				keyPairs[0][0] = String.valueOf(appId);
				keyPairs[0][1] = appName;
				keyPairs[1][0] = String.valueOf(bpid);
				keyPairs[1][1] = bpName;
				keyPairs[2][0] = String.valueOf(btid);
				keyPairs[2][1] = btName;
				List<DBusinessTransactionStats> results = wsClientwrap.getAllBusinessTransactionStats(btid, dTimeDuration);
				if (results.size()>0)
					Util.writeBusinessTransactionStatisticToDataFile(keyPairs, results);
			}
		}
	}
	
	/**
	 * Non-aggregated statistics for a single process found by exact name. A failed lookup throws
	 * before the wrapper is created.
	 */
	public static void getBPStatisticDataByBusinessProcess(ConfigurationDataOutServiceSoapBindingStub cdo,StatisticsDataOutServiceSoapBindingStub sdo, DTimeDuration dTimeDuration,float[]throughputPercents, float[] sizePercents, float[] timePercents, String businessProcess) throws CEMWebServicesException,
	 RemoteException, Exception
	 {
		DBusinessProcessDefinition bpDef = findBusinessProcessDefinition(cdo,businessProcess);
		long bpid = bpDef.getId();
		long appId = bpDef.getApplicationId();
		String appName = bpDef.getApplicationName();
		CEMWSClientWrap wsClientwrap = new CEMWSClientWrap(sdo,  throughputPercents,  sizePercents,  timePercents);
		String[][] keyPairs = new String[2][2];
		keyPairs[0][0] = String.valueOf(appId);
		keyPairs[0][1] = appName;
		keyPairs[1][0] = String.valueOf(bpid);
		keyPairs[1][1] = businessProcess;
		List<DBusinessProcessStats> results = wsClientwrap.getAllBusinessProcessStats(bpid, dTimeDuration);
		if (results.size()>0)
			Util.writeBusinessProcessStatisticToDataFile(keyPairs, results);
	 }

	/**
	 * List-returning version of getAggregatedBTStatisticDataByBusinessTransaction with the same
	 * search rules. Each process contributes only its first matching transaction, and the
	 * exception fires only when no process matched.
	 */
	public static void getBTStatisticDataByBusinessTransaction(ConfigurationDataOutServiceSoapBindingStub cdo,StatisticsDataOutServiceSoapBindingStub sdo, DTimeDuration dTimeDuration,float[]throughputPercents, float[] sizePercents, float[] timePercents, String transaction) throws CEMWebServicesException,
	 RemoteException, Exception
	{
		long btid = 0;
		boolean ismore = false;
		DBusinessProcessDefinition[] allBusinessProcessDef = cdo.getAllBusinessProcessDefinitions();
		CEMWSClientWrap wsClientwrap = new CEMWSClientWrap(sdo,  throughputPercents,  sizePercents,  timePercents);
		for (int i=0;i<allBusinessProcessDef.length;i++)
		{	
			long appId = allBusinessProcessDef[i].getApplicationId();
			String appName = allBusinessProcessDef[i].getApplicationName();
			long bpid = allBusinessProcessDef[i].getId();
			String bpName = allBusinessProcessDef[i].getName();
			DBusinessTransactionDefinition[] busTranDef = cdo.getBusinessTransactionDefinitions(bpid);
			boolean isfound = false;
			for (int j=0;j<busTranDef.length;j++)
			{
				// As in the aggregated version, the id is captured before the test, so the break
				// leaves it on the match.
				btid = busTranDef[j].getId();
				if(busTranDef[j].getName().compareTo(transaction)==0)
				{
					isfound = true;
					ismore = true;
					break;
				}
			}
			if(isfound)
			{
				String[][] keyPairs = new String[3][2];
				keyPairs[0][0] = String.valueOf(appId);
				keyPairs[0][1] = appName;
				keyPairs[1][0] = String.valueOf(bpid);
				keyPairs[1][1] = bpName;
				keyPairs[2][0] = String.valueOf(btid);
				keyPairs[2][1] = transaction;
				List<DBusinessTransactionStats> results = wsClientwrap.getAllBusinessTransactionStats(btid, dTimeDuration);
				if (results.size()>0)
					Util.writeBusinessTransactionStatisticToDataFile(keyPairs, results);
			}			
		}
		if(!ismore)
		{
			throw new Exception("business transaction name: "+transaction +" is not found.");
		}
	}
	
	/**
	 * Per-group non-aggregated process statistics across all processes, fetched through
	 * getBusinessProcessStatsForUserGroup with the resolved group id.
	 */
	public static void getBPStatisticDataByUserGroup(ConfigurationDataOutServiceSoapBindingStub cdo,StatisticsDataOutServiceSoapBindingStub sdo, DTimeDuration dTimeDuration,float[]throughputPercents, float[] sizePercents, float[] timePercents, String userGroup) throws CEMWebServicesException,
	 RemoteException, Exception
	{
		long ugid = findUserGroupId(cdo,userGroup);
		DBusinessProcessDefinition[] allBusinessProcessDef = cdo.getAllBusinessProcessDefinitions();
		CEMWSClientWrap wsClientwrap = new CEMWSClientWrap(sdo,  throughputPercents,  sizePercents,  timePercents);
		for (int i=0;i<allBusinessProcessDef.length;i++)
		{	
			long bpid = allBusinessProcessDef[i].getId();
			String[][] keyPairs = new String[3][2]; 
			keyPairs[0][0] = String.valueOf(allBusinessProcessDef[i].getApplicationId());
			keyPairs[0][1] = allBusinessProcessDef[i].getApplicationName();
			keyPairs[1][0] = String.valueOf(bpid);
			keyPairs[1][1] = allBusinessProcessDef[i].getName();
			keyPairs[2][0] = String.valueOf(ugid);
			keyPairs[2][1] = userGroup;
			List<DBusinessProcessStats> results = wsClientwrap.getBusinessProcessStatsForUserGroup(bpid, dTimeDuration,ugid);
			if (results.size()>0)
				Util.writeBusinessProcessStatisticToDataFile(keyPairs, results);
		}
	}
	
	/**
	 * Application and group scoped non-aggregated process statistics. The application is resolved
	 * before the group.
	 */
	public static void getBPStatisticDataByApplication_UserGroup(ConfigurationDataOutServiceSoapBindingStub cdo,StatisticsDataOutServiceSoapBindingStub sdo, DTimeDuration dTimeDuration,float[]throughputPercents, float[] sizePercents, float[] timePercents, String applicationName,String userGroup) throws CEMWebServicesException,
	 RemoteException, Exception
	{
		long appid = findApplicationId(cdo,applicationName);
		long ugid = findUserGroupId(cdo,userGroup);
		DBusinessProcessDefinition[] allBusinessProcessDef = cdo.getBusinessProcessDefinitionsByAppId(appid);
		CEMWSClientWrap wsClientwrap = new CEMWSClientWrap(sdo,  throughputPercents,  sizePercents,  timePercents);
		for (int i=0;i<allBusinessProcessDef.length;i++)
		{	
			long bpid = allBusinessProcessDef[i].getId(); 
			String[][] keyPairs = new String[3][2]; 
			keyPairs[0][0] = String.valueOf(appid);
			keyPairs[0][1] = applicationName;
			keyPairs[1][0] = String.valueOf(bpid);
			keyPairs[1][1] = allBusinessProcessDef[i].getName();
			keyPairs[2][0] = String.valueOf(ugid);
			keyPairs[2][1] = userGroup;
			List<DBusinessProcessStats> results = wsClientwrap.getBusinessProcessStatsForUserGroup(bpid, dTimeDuration,ugid);
			if (results.size()>0)
				Util.writeBusinessProcessStatisticToDataFile(keyPairs, results);
		}
	}

	/**
	 * Per-group non-aggregated transaction statistics for all processes. Row 3 of the per-process
	 * table is rewritten for each transaction before its write.
	 */
	public static void getBTStatisticDataByUserGroup(ConfigurationDataOutServiceSoapBindingStub cdo,StatisticsDataOutServiceSoapBindingStub sdo, DTimeDuration dTimeDuration,float[]throughputPercents, float[] sizePercents, float[] timePercents, String userGroup) throws CEMWebServicesException,
	  RemoteException, Exception
	{
		long ugid = findUserGroupId(cdo,userGroup);
		DBusinessProcessDefinition[] allBusinessProcessDef = cdo.getAllBusinessProcessDefinitions();
		CEMWSClientWrap wsClientWrap = new CEMWSClientWrap(sdo,  throughputPercents,  sizePercents,  timePercents);
		for (int i=0;i<allBusinessProcessDef.length;i++)
		{
			long bpid = allBusinessProcessDef[i].getId(); 
			String[][] keyPairs = new String[4][2]; 
			keyPairs[0][0] = String.valueOf(allBusinessProcessDef[i].getApplicationId());
			keyPairs[0][1] = allBusinessProcessDef[i].getApplicationName();
			keyPairs[1][0] = String.valueOf(bpid);
			keyPairs[1][1] = allBusinessProcessDef[i].getName();
			keyPairs[2][0] = String.valueOf(ugid);
			keyPairs[2][1] = userGroup;
			DBusinessTransactionDefinition[] busTranDef = cdo.getBusinessTransactionDefinitions(bpid);
			for (int j=0;j<busTranDef.length;j++)
			{
				long btid = busTranDef[j].getId();
				keyPairs[3][0] = String.valueOf(btid);
				keyPairs[3][1] = busTranDef[j].getName();
				List<DBusinessTransactionStats> results = wsClientWrap.getBusinessTransactionStatsForUserGroup(btid, dTimeDuration,ugid);
				if (results.size()>0)
					Util.writeBusinessTransactionStatisticToDataFile(keyPairs, results);
			}
		}
	}

	/**
	 * Same as getBTStatisticDataByUserGroup, but limited to one application's processes, with row
	 * 0 fixed to the caller's application name and resolved id.
	 */
	public static void getBTStatisticDataByApplication_UserGroup(ConfigurationDataOutServiceSoapBindingStub cdo,StatisticsDataOutServiceSoapBindingStub sdo, DTimeDuration dTimeDuration,float[]throughputPercents, float[] sizePercents, float[] timePercents, String applicationName,String userGroup) throws CEMWebServicesException,
	 RemoteException, Exception
	{
		long appid = findApplicationId(cdo,applicationName);
		long ugid = findUserGroupId(cdo,userGroup);
		DBusinessProcessDefinition[] allBusinessProcessDef = cdo.getBusinessProcessDefinitionsByAppId(appid);
		CEMWSClientWrap wsClientWrap = new CEMWSClientWrap(sdo,  throughputPercents,  sizePercents,  timePercents);
		for (int i=0;i<allBusinessProcessDef.length;i++)
		{
			long bpid = allBusinessProcessDef[i].getId(); 
			String[][] keyPairs = new String[4][2]; 
			keyPairs[0][0] = String.valueOf(appid);
			keyPairs[0][1] = applicationName;
			keyPairs[1][0] = String.valueOf(bpid);
			keyPairs[1][1] = allBusinessProcessDef[i].getName();
			keyPairs[2][0] = String.valueOf(ugid);
			keyPairs[2][1] = userGroup;
			DBusinessTransactionDefinition[] busTranDef = cdo.getBusinessTransactionDefinitions(bpid);
			for (int j=0;j<busTranDef.length;j++)
			{
				long btid = busTranDef[j].getId();
				keyPairs[3][0] = String.valueOf(btid);
				keyPairs[3][1] = busTranDef[j].getName();
				List<DBusinessTransactionStats> results = wsClientWrap.getBusinessTransactionStatsForUserGroup(btid, dTimeDuration,ugid);
				if (results.size()>0)
					Util.writeBusinessTransactionStatisticToDataFile(keyPairs, results);
			}
		}
	}
	
	/**
	 * Non-aggregated statistics for one process and one group. As in the aggregated version, the
	 * process lookup comes before the group lookup.
	 */
	public static void getBPStatisticDataByBusinessProcess_UserGroup(ConfigurationDataOutServiceSoapBindingStub cdo,StatisticsDataOutServiceSoapBindingStub sdo, DTimeDuration dTimeDuration,float[]throughputPercents, float[] sizePercents, float[] timePercents, String businessProcess,String userGroup) throws CEMWebServicesException,
	 RemoteException, Exception
	{
		DBusinessProcessDefinition bpDef = findBusinessProcessDefinition(cdo,businessProcess);
		long bpid = bpDef.getId();
		long appId = bpDef.getApplicationId();
		String appName = bpDef.getApplicationName();
		long ugid = findUserGroupId(cdo,userGroup);
		CEMWSClientWrap wsClientwrap = new CEMWSClientWrap(sdo,  throughputPercents,  sizePercents,  timePercents);
		String[][] keyPairs = new String[3][2];
		keyPairs[0][0] = String.valueOf(appId);
		keyPairs[0][1] = appName;
		keyPairs[1][0] = String.valueOf(bpid);
		keyPairs[1][1] = businessProcess;
		keyPairs[2][0] = String.valueOf(ugid);
		keyPairs[2][1] = userGroup;
		List<DBusinessProcessStats> results = wsClientwrap.getBusinessProcessStatsForUserGroup(bpid, dTimeDuration,ugid);
		if (results.size()>0)
			Util.writeBusinessProcessStatisticToDataFile(keyPairs, results);
	}
	
	/**
	 * Non-aggregated group statistics for each process that owns the named transaction. The group
	 * is resolved before any definitions are fetched.
	 */
	public static void getBTStatisticDataByBusinessTransaction_UserGroup(ConfigurationDataOutServiceSoapBindingStub cdo,StatisticsDataOutServiceSoapBindingStub sdo, DTimeDuration dTimeDuration,float[]throughputPercents, float[] sizePercents, float[] timePercents, String businessTransaction,String userGroup) throws CEMWebServicesException,
	 RemoteException, Exception
	{
		long ugid = findUserGroupId(cdo,userGroup);
		DBusinessProcessDefinition[] allBusinessProcessDef = cdo.getAllBusinessProcessDefinitions();
		boolean isfound = false;
		long btid = 0;
		boolean ismore = false;
		CEMWSClientWrap wsClientwrap = new CEMWSClientWrap(sdo,  throughputPercents,  sizePercents,  timePercents);
		for (int i=0;i<allBusinessProcessDef.length;i++)
		{
			long appId = allBusinessProcessDef[i].getApplicationId();
			String appName = allBusinessProcessDef[i].getApplicationName();
			long bpid = allBusinessProcessDef[i].getId();
			String bpName = allBusinessProcessDef[i].getName();
			DBusinessTransactionDefinition[] busTranDef = cdo.getBusinessTransactionDefinitions(bpid);
			// Reset for each process, for the same reason as in the aggregated version: otherwise
			// a later process would reuse an earlier match.
			isfound = false;
			for (int j=0;j<busTranDef.length;j++)
			{
				btid = busTranDef[j].getId();
				String btName = busTranDef[j].getName();
				if (businessTransaction.compareTo(btName) == 0)
				{
					isfound = true;
					ismore = true;
					break;
				}
			}
			if(isfound)
			{
				String[][] keyPairs = new String[4][2];
				keyPairs[0][0] = String.valueOf(appId);
				keyPairs[0][1] = appName;
				keyPairs[1][0] = String.valueOf(bpid);
				keyPairs[1][1] = bpName;
				keyPairs[2][0] = String.valueOf(ugid);
				keyPairs[2][1] = userGroup;
				keyPairs[3][0] = String.valueOf(btid);
				keyPairs[3][1] = businessTransaction;
				List<DBusinessTransactionStats> results = wsClientwrap.getBusinessTransactionStatsForUserGroup(btid, dTimeDuration,ugid);
				if (results.size()>0)
					Util.writeBusinessTransactionStatisticToDataFile(keyPairs, results);
			}
		}
		if(!ismore)
		{
			throw new Exception("business transaction name: "+businessTransaction +" is not found.");
		}
	}
	
	/**
	 * Non-aggregated counterpart of
	 * getAggregatedBTStatisticDataByBusinessProcess_BusinessTransaction_UserGroup. It keeps the
	 * same lookup order and the same search confined to the named process.
	 */
	public static void getBTStatisticDataByBusinessProcess_BusinessTransaction_UserGroup(ConfigurationDataOutServiceSoapBindingStub cdo,StatisticsDataOutServiceSoapBindingStub sdo, DTimeDuration dTimeDuration,float[]throughputPercents, float[] sizePercents, float[] timePercents, String businessProcess,String businessTransaction,String userGroup) throws CEMWebServicesException,
	RemoteException, Exception
	{
		long ugid = findUserGroupId(cdo,userGroup);
		DBusinessProcessDefinition bpDef = findBusinessProcessDefinition(cdo,businessProcess);
		long appId = bpDef.getApplicationId();
		String appName = bpDef.getApplicationName();
		long bpid = bpDef.getId();
		boolean isfound = false;
		long btid = 0;
		DBusinessTransactionDefinition[] busTranDef = cdo.getBusinessTransactionDefinitions(bpid);
		for (int i=0;i<busTranDef.length;i++)
		{
			btid = busTranDef[i].getId();
			String btName = busTranDef[i].getName();
			if (businessTransaction.compareTo(btName) == 0)
			{
				isfound = true;
				break;
			}
		}
		if(isfound)
		{
			CEMWSClientWrap wsClientwrap = new CEMWSClientWrap(sdo,  throughputPercents,  sizePercents,  timePercents);
			String[][] keyPairs = new String[4][2];
			keyPairs[0][0] = String.valueOf(appId);
			keyPairs[0][1] = appName;
			keyPairs[1][0] = String.valueOf(bpid);
			keyPairs[1][1] = businessProcess;
			keyPairs[2][0] = String.valueOf(ugid);
			keyPairs[2][1] = userGroup;
			keyPairs[3][0] = String.valueOf(btid);
			keyPairs[3][1] = businessTransaction;
			List<DBusinessTransactionStats> results = wsClientwrap.getBusinessTransactionStatsForUserGroup(btid, dTimeDuration,ugid);
			if (results.size()>0)
				Util.writeBusinessTransactionStatisticToDataFile(keyPairs, results);
		}
		else
		{
			throw new Exception("business transaction name : "+businessTransaction+" is not found.");
		}
	}
	
	/**
	 * Defects for one process over the window. metaKeys and includeComponentTimingInfo go both to
	 * the query and to the writer, so the writer gets the same settings that were used for the
	 * fetch.
	 */
	public static void getDefectsDataByBusinessProcess(ConfigurationDataOutServiceSoapBindingStub cdo,EventsDataOutServiceSoapBindingStub edo, DTimeDuration dTimeDuration,String[] metaKeys, boolean includeComponentTimingInfo, String businessProcess) throws CEMWebServicesException,
	 RemoteException, Exception
	{
		long bpid = findBusinessProcessDefinition(cdo,businessProcess).getId();
		CEMWSClientWrap wsClientwrap = new CEMWSClientWrap(edo);
		List<DDefect> results = wsClientwrap.getDefectsByBusinessProcess(dTimeDuration, metaKeys, includeComponentTimingInfo, bpid);
		if (results.size()>0)
			Util.writeDefectsToDataFile(results,metaKeys, includeComponentTimingInfo);
	}

	/**
	 * Fetches defects of type "10" for one process, then keeps only those whose defect value
	 * equals contentValue, ignoring case. The filter runs locally after the fetch, so every defect
	 * of that type in the window is transferred first.
	 */
	public static void getContentDefectsDataByBusinessProcess(ConfigurationDataOutServiceSoapBindingStub cdo,EventsDataOutServiceSoapBindingStub edo, DTimeDuration dTimeDuration,String[] metaKeys, boolean includeComponentTimingInfo, String businessProcess,String contentValue)
		throws CEMWebServicesException, RemoteException, Exception
	{
		long bpid = findBusinessProcessDefinition(cdo,businessProcess).getId();
		CEMWSClientWrap wsClientwrap = new CEMWSClientWrap(edo);
		// The type is passed as the string "10" exactly as written. In this wrapper call the
		// process id comes first, whereas the other defect calls take the id last.
		List<DDefect> allDefectsForBProcess = wsClientwrap.getDefectsByTypeAndByBusinessProcess(bpid, "10", dTimeDuration, metaKeys, includeComponentTimingInfo);
		List<DDefect> finalDefectList = filterDefects(allDefectsForBProcess, contentValue);
		if (finalDefectList.size()>0)
			Util.writeDefectsToDataFile(finalDefectList,metaKeys, includeComponentTimingInfo);
	}

	/**
	 * Resolves the application id by scanning process definitions instead of application
	 * definitions, so an application with no visible process is reported as not found. Matching
	 * uses equals, which is case-sensitive, and the first process whose application name matches
	 * supplies the id.
	 */
	public static void getContentDefectsDataByBusinessApplication(ConfigurationDataOutServiceSoapBindingStub cdo,EventsDataOutServiceSoapBindingStub edo, DTimeDuration dTimeDuration,String[] metaKeys, boolean includeComponentTimingInfo, String businessApplication,String contentValue)
			throws CEMWebServicesException,RemoteException, Exception
	{
		   boolean bApplicationExists = false;
		   // The initial -1 is never sent, because the fetch runs only when bApplicationExists is
		   // true, and that flag is set together with the real id.
		   long bApplicationID = -1;
		   DBusinessProcessDefinition[] businessProcessDefinitions = findAllBusinessProcessDefinition(cdo);
		   for(DBusinessProcessDefinition businessProcessDefinition : businessProcessDefinitions){
			   if(businessProcessDefinition.getApplicationName().equals(businessApplication)){
				   bApplicationExists = true;
				   bApplicationID = businessProcessDefinition.getApplicationId();
				   break; 
				}
		   }
		   
		   // The wrapper is created only on the found path, so the error path makes no events-side
		   // call.
		   if(bApplicationExists){
			   CEMWSClientWrap wsClientwrap = new CEMWSClientWrap(edo);
			   List<DDefect> allDefectsForBApp = wsClientwrap.getDefectsByTypeAndByBusinessApplication(dTimeDuration, "10", metaKeys, includeComponentTimingInfo, bApplicationID);
		       List<DDefect> finalDefectList =  filterDefects(allDefectsForBApp, contentValue);
				if (finalDefectList.size()>0)
					Util.writeDefectsToDataFile(finalDefectList,metaKeys, includeComponentTimingInfo);		      
		   }
		   else{
		     	throw new Exception("Business Application name : "+businessApplication+" not found, or user does not have permission to view it.");
		   }	
	}

	/**
	 * Collects type "10" defects from every transaction with this exact name across all processes,
	 * merges them into one list, filters by content value and writes once. The break limits each
	 * process to its first matching transaction, but the outer loop keeps going, so same-named
	 * transactions in several processes are all queried.
	 */
	public static void getContentDefectsDataByBusinessTransaction(ConfigurationDataOutServiceSoapBindingStub cdo,EventsDataOutServiceSoapBindingStub edo, DTimeDuration dTimeDuration,String[] metaKeys, boolean includeComponentTimingInfo, String businessTransaction, String contentValue)
			throws CEMWebServicesException, RemoteException, Exception 
	{
		   CEMWSClientWrap wsClientwrap = new CEMWSClientWrap(edo);
		   boolean foundBTransaction = false;
		    
		   // Accumulator for all matching transactions. addAll appends each batch, so the merged
		   // list keeps process order.
		   List<DDefect> allDefectsForAllBTransactions = new ArrayList<DDefect>();
		   DBusinessProcessDefinition[] businessProcessDefinitions = findAllBusinessProcessDefinition(cdo); 
		   for(DBusinessProcessDefinition businessProcessDefinition : businessProcessDefinitions){
			   long bProcessDefinitionID = businessProcessDefinition.getId();
			   DBusinessTransactionDefinition[] businessTransactionDefinitions = cdo.getBusinessTransactionDefinitions(bProcessDefinitionID);
			   for(DBusinessTransactionDefinition businessTransactionDefinition : businessTransactionDefinitions){
				   long bTransactionDefinitionID = businessTransactionDefinition.getId();
				   String BTransactionDefinitionName = businessTransactionDefinition.getName();
				   if(BTransactionDefinitionName.equals(businessTransaction))	   
				   {
					   foundBTransaction = true;
					    List<DDefect> results = wsClientwrap.getDefectsByTypeAndByBusinessTransaction(dTimeDuration, "10", metaKeys, includeComponentTimingInfo, bTransactionDefinitionID);
					    allDefectsForAllBTransactions.addAll(results);
					    break;
				   }		   
			   }
		   }
		     // Filtering the merged list rather than each batch lets a single writer call cover
		     // every process.
		     List<DDefect> finalDefectList = filterDefects(allDefectsForAllBTransactions, contentValue);
	         // When no transaction matched, the list is empty, so nothing is written and the
	         // exception below follows. A transaction that is found but has no defect matching the
	         // content value writes nothing and does not throw.
	         if (finalDefectList.size() != 0)  
			     Util.writeDefectsToDataFile(finalDefectList,metaKeys, includeComponentTimingInfo);	
		   
	         if(!foundBTransaction){
		     	throw new Exception("Business Transaction name : "+businessTransaction+" not found, or user does not have permission to view it.");	         
	         }		
	}

	/**
	 * Keeps defects whose getDefectValue equals defectValue ignoring case, in their original
	 * order, and returns a new list without changing the input. A null list gives an empty list.
	 * Example: values "Timeout", "timeout" and "Error" checked against "TIMEOUT" keep the first
	 * two.
	 */
	private static List<DDefect> filterDefects(List<DDefect> defectList, String defectValue) throws Exception{
		List<DDefect> finalDefectList = new ArrayList<DDefect>();
		if(defectList == null )
			return finalDefectList;
		
		for(DDefect ddefect : defectList){

	  	     // With a null defectValue, equalsIgnoreCase returns false for every entry, so the
	  	     // result is empty.
	  	     if(ddefect.getDefectValue().equalsIgnoreCase(defectValue))
			     finalDefectList.add(ddefect);
		}
		return finalDefectList;
	}

	
	/**
	 * Defects for the whole window, with no application, process, transaction or group scope.
	 */
	public static void getDefectsDataByTime(ConfigurationDataOutServiceSoapBindingStub cdo,EventsDataOutServiceSoapBindingStub edo, DTimeDuration dTimeDuration,String[] metaKeys, boolean includeComponentTimingInfo) throws CEMWebServicesException,
	 RemoteException, Exception
	{
		CEMWSClientWrap wsClientwrap = new CEMWSClientWrap(edo);
		List<DDefect> results = wsClientwrap.getDefectsByTime(dTimeDuration, metaKeys, includeComponentTimingInfo);
		if (results.size()>0)
			Util.writeDefectsToDataFile(results,metaKeys, includeComponentTimingInfo);
	}

	/**
	 * Defects for one application, resolved by exact name through findApplicationId, which throws
	 * before the wrapper is built when the name is unknown.
	 */
	public static void getDefectsDataByApplication(ConfigurationDataOutServiceSoapBindingStub cdo,EventsDataOutServiceSoapBindingStub edo, DTimeDuration dTimeDuration,String[] metaKeys, boolean includeComponentTimingInfo, String application) throws CEMWebServicesException,
	  RemoteException, Exception
	{
		long appId = findApplicationId(cdo,application);
		CEMWSClientWrap wsClientwrap = new CEMWSClientWrap(edo);
		List<DDefect> results = wsClientwrap.getDefectsByApplication(dTimeDuration, metaKeys, includeComponentTimingInfo, appId);
		if (results.size()>0)
			Util.writeDefectsToDataFile(results,metaKeys, includeComponentTimingInfo);
	}

	/**
	 * Fetches the last lastNDefects defects ending at endTime instead of using a duration window.
	 * The count is handed to the wrapper without any range check here.
	 */
	public static void getLastNDefectsData(ConfigurationDataOutServiceSoapBindingStub cdo,EventsDataOutServiceSoapBindingStub edo, Calendar endTime, int lastNDefects,String[] metaKeys, boolean includeComponentTimingInfo) throws CEMWebServicesException,
	 RemoteException, Exception
	{
		CEMWSClientWrap wsClientwrap = new CEMWSClientWrap(edo);
		List<DDefect> results = wsClientwrap.getLastNDefects(endTime, lastNDefects, metaKeys, includeComponentTimingInfo);
		if (results.size()>0)
			Util.writeDefectsToDataFile(results,metaKeys, includeComponentTimingInfo);
	}

	/**
	 * Application-scoped last-N defects. The application lookup throws before any events call when
	 * the name is unknown.
	 */
	public static void getLastNDefectsDataByApplication(ConfigurationDataOutServiceSoapBindingStub cdo,EventsDataOutServiceSoapBindingStub edo, Calendar endTime, int lastNDefects,String[] metaKeys, boolean includeComponentTimingInfo, String application) throws CEMWebServicesException,
	RemoteException, Exception
	{
		long appId = findApplicationId(cdo,application);
		CEMWSClientWrap wsClientwrap = new CEMWSClientWrap(edo);
		List<DDefect> results = wsClientwrap.getLastNDefectsByApplication(endTime, lastNDefects, metaKeys, includeComponentTimingInfo, appId);
		if (results.size()>0)
			Util.writeDefectsToDataFile(results,metaKeys, includeComponentTimingInfo);
	}

	/**
	 * Process-scoped last-N defects, with the process resolved by exact name and only its id sent
	 * to the wrapper.
	 */
	public static void getLastNDefectsDataByBusinessProcess(ConfigurationDataOutServiceSoapBindingStub cdo,EventsDataOutServiceSoapBindingStub edo, Calendar endTime, int lastNDefects,String[] metaKeys, boolean includeComponentTimingInfo, String businessProcess) throws CEMWebServicesException,
	 RemoteException, Exception
	{
		long bpid = findBusinessProcessDefinition(cdo,businessProcess).getId();
		CEMWSClientWrap wsClientwrap = new CEMWSClientWrap(edo);
		List<DDefect> results = wsClientwrap.getLastNDefectsByBusinessProcess(endTime, lastNDefects, metaKeys, includeComponentTimingInfo, bpid);
		if (results.size()>0)
			Util.writeDefectsToDataFile(results,metaKeys, includeComponentTimingInfo);
	}
	
	/**
	 * Transaction-scoped last-N defects. getBusinessTransactionId returns the first transaction
	 * with this name in definition order, so when several processes reuse the name only one is
	 * queried, unlike getDefectsDataByBusinessTransaction, which queries all of them.
	 */
	public static void getLastNDefectsDataByBusinessTransaction(ConfigurationDataOutServiceSoapBindingStub cdo,EventsDataOutServiceSoapBindingStub edo, Calendar endTime, int lastNDefects,String[] metaKeys, boolean includeComponentTimingInfo, String businessTransaction) throws CEMWebServicesException,
	 RemoteException, Exception
	{
		long btid = getBusinessTransactionId(cdo,businessTransaction);
		CEMWSClientWrap wsClientwrap = new CEMWSClientWrap(edo);
		List<DDefect> results = wsClientwrap.getLastNDefectsByBusinessTransaction(endTime, lastNDefects, metaKeys, includeComponentTimingInfo, btid);
		if (results.size()>0)
			Util.writeDefectsToDataFile(results,metaKeys, includeComponentTimingInfo);
	}

	/**
	 * Writes defects once per process that owns a transaction with this exact name, so the writer
	 * may run several times in one call. Throws after the scan when no process matched.
	 */
	public static void getDefectsDataByBusinessTransaction(ConfigurationDataOutServiceSoapBindingStub cdo,EventsDataOutServiceSoapBindingStub edo, DTimeDuration dTimeDuration,String[] metaKeys, boolean includeComponentTimingInfo, String businessTransactionName) throws CEMWebServicesException,
	 RemoteException, Exception
	{
		long btid = 0;
		boolean ismore = false;
		DBusinessProcessDefinition[] allBusinessProcessDef = cdo.getAllBusinessProcessDefinitions();
		CEMWSClientWrap wsClientwrap = new CEMWSClientWrap(edo);
		for (int i=0;i<allBusinessProcessDef.length;i++)
		{
			long bpid = allBusinessProcessDef[i].getId();
			DBusinessTransactionDefinition[] busTranDef = cdo.getBusinessTransactionDefinitions(bpid);
			boolean isfound = false;
			for (int j=0;j<busTranDef.length;j++)
			{
				btid = busTranDef[j].getId();
				if(busTranDef[j].getName().compareTo(businessTransactionName)==0)
				{
					isfound = true;
					ismore = true;
					break;
				}
			}
			if (isfound)
			{
				List<DDefect> results = wsClientwrap.getDefectsByBusinessTransaction(dTimeDuration, metaKeys, includeComponentTimingInfo, btid);
				if (results.size()>0)
					Util.writeDefectsToDataFile(results,metaKeys, includeComponentTimingInfo);
			}
		}
		if(!ismore)
		{
			throw new Exception("business transaction name: "+businessTransactionName +" is not found.");
		}
	}

	/**
	 * Defects for one user group, resolved by exact name through findUserGroupId.
	 */
	public static void getDefectsdataByUserGroup(ConfigurationDataOutServiceSoapBindingStub cdo,EventsDataOutServiceSoapBindingStub edo, DTimeDuration dTimeDuration,String[] metaKeys, boolean includeComponentTimingInfo, String userGroup) throws CEMWebServicesException,
    RemoteException, Exception
	{
		long ugid = findUserGroupId(cdo,userGroup);
		CEMWSClientWrap wsClientwrap = new CEMWSClientWrap(edo);
		List<DDefect> results = wsClientwrap.getDefectsByUserGroup(dTimeDuration, metaKeys, includeComponentTimingInfo, ugid);
		if (results.size()>0)
			Util.writeDefectsToDataFile(results,metaKeys, includeComponentTimingInfo);
	}
	
	/**
	 * Defects of the given type string. No configuration lookup is done, so the type goes to the
	 * wrapper exactly as received.
	 */
	public static void getDefectsDataByDefectType(EventsDataOutServiceSoapBindingStub edo, DTimeDuration dTimeDuration,String[] metaKeys, boolean includeComponentTimingInfo, String defectType)
			throws CEMWebServicesException, RemoteException, Exception
	{
		CEMWSClientWrap wsClientwrap = new CEMWSClientWrap(edo);
		List<DDefect> results = wsClientwrap.getDefectsByType(dTimeDuration, metaKeys, includeComponentTimingInfo, defectType);
		if (results.size()>0)
			Util.writeDefectsToDataFile(results,metaKeys, includeComponentTimingInfo);
	}

	/**
	 * Fetches every defect of the named process in the window, then hands the transaction, group
	 * and type names to writeDefectsToDataFileByFilter, which receives them together with the
	 * defects. Only the process name is checked against the configuration here.
	 */
	public static void getDefectsDataByBusinessProcess_BusinessTransaction_UserGroup_Type(ConfigurationDataOutServiceSoapBindingStub cdo,EventsDataOutServiceSoapBindingStub edo, DTimeDuration dTimeDuration,String[] metaKeys, boolean includeComponentTimingInfo,String businessProcess,String businessTransaction,String userGroup,String defectType) throws CEMWebServicesException,
	RemoteException, Exception
	{
		long bpid = findBusinessProcessDefinition(cdo,businessProcess).getId();
		CEMWSClientWrap wsClientwrap = new CEMWSClientWrap(edo);
		List<DDefect> results = wsClientwrap.getDefectsByBusinessProcess(dTimeDuration, metaKeys, includeComponentTimingInfo, bpid);
		if (results.size()>0)
			Util.writeDefectsToDataFileByFilter(results,businessTransaction,userGroup,defectType,metaKeys, includeComponentTimingInfo);
	}
	
	/**
	 * Incidents in the window, written only when the returned list is non-empty.
	 */
	public static void getIncidentsDataByTimeRange(EventsDataOutServiceSoapBindingStub edo, DTimeDuration dTimeDuration)
			throws CEMWebServicesException, RemoteException, Exception {
		CEMWSClientWrap wsClientwrap = new CEMWSClientWrap(edo);
		List<DIncident> results = wsClientwrap.getIncidentsByTime(dTimeDuration);
		if (results.size()>0)
			Util.writeIncidentsToDataFile(results);
	}

	/**
	 * Returns the int that the wrapper's closeIncident gives back; the comments are passed through
	 * unchanged.
	 */
	public static int closeIncident(EventsDataOutServiceSoapBindingStub edo, long incidentId, String comments)
		throws CEMWebServicesException, RemoteException, Exception
	{
		CEMWSClientWrap wsClientwrap = new CEMWSClientWrap(edo);
		return wsClientwrap.closeIncident(incidentId,comments);	
	}

	
	/**
	 * Scans all application definitions for an exact, case-sensitive name, and the first match
	 * wins. When the name is absent it throws a plain Exception naming the application, so callers
	 * never receive an id from a failed lookup.
	 */
	private static long findApplicationId(ConfigurationDataOutServiceSoapBindingStub cdo,String applicationName) throws Exception
	{
		boolean isfound = false;
		long appid = 0;
		DApplicationDefinition[] allApplicationDef =  cdo.getAllApplicationDefinitions();
		for (int i=0;i<allApplicationDef.length;i++)
		{
			String appName = allApplicationDef[i].getName();
			if (appName.compareTo(applicationName)== 0)
			{
				isfound = true;
				appid = allApplicationDef[i].getId();
				break;
			}
		}
		
		// Failure is decided by the flag rather than by the id, so a real application id of 0 is
		// still returned correctly.
		if(!isfound)
		{
			throw new Exception("application name: "+applicationName +" is not found.");
		}
		return appid;
	}
	
	/**
	 * The same exact-name scan, over all user groups: the first match wins and an absent name
	 * throws.
	 */
	private static long findUserGroupId(ConfigurationDataOutServiceSoapBindingStub cdo,String userGroupName) throws Exception
	{
		long ugid = 0;
		boolean isFound = false;
		DUserGroup[] allUserGroupDef = cdo.getAllUserGroups();
		for (int i=0;i<allUserGroupDef.length;i++)
		{
			if (allUserGroupDef[i].getName().compareTo(userGroupName)==0)
			{
			  ugid = allUserGroupDef[i].getId();
			  isFound = true;
			  break;
			}
		}

		if (!isFound)
		{
			throw new Exception("user group name: "+userGroupName +" is not found.");
		}
		return ugid;
	}
		
	/**
	 * Uses the service's lookup by name instead of a scan. A null reply is turned into an
	 * exception naming the user.
	 */
	private static long findUserId(ConfigurationDataOutServiceSoapBindingStub cdo,String userName) throws Exception
	{
		DUser user = cdo.getUserByName(userName);
		if (user == null)
		{
			throw new Exception("user : "+ userName +" is not found.");
		}
		
		return user.getId();
	}
	
	/**
	 * Returns the whole definition, not only its id, because callers also read the application id
	 * and name from it. The first exact match wins, and an absent name throws with a message that
	 * also covers the case of missing permission.
	 */
	private static DBusinessProcessDefinition findBusinessProcessDefinition(ConfigurationDataOutServiceSoapBindingStub cdo,String businessProcessName) throws Exception
	{
		boolean isfound = false;
		DBusinessProcessDefinition foundBP = null;
		DBusinessProcessDefinition[] allBusinessProcessDef = cdo.getAllBusinessProcessDefinitions();
		for (int i=0;i<allBusinessProcessDef.length;i++)
		{
			if (allBusinessProcessDef[i].getName().compareTo(businessProcessName) == 0)
			{
				isfound = true;
				foundBP = allBusinessProcessDef[i];
				break;
			}
		}
		
		if(!isfound)
		{
			throw new Exception("Business Process name: "+businessProcessName +" not found, or user does not have permission to view it.");
		}
		
		return foundBP;
	}
	
	/**
	 * Delegates to getAllBusinessProcessDefinitions; the content-defect methods call it for their
	 * process scans.
	 */
	private static DBusinessProcessDefinition[] findAllBusinessProcessDefinition(ConfigurationDataOutServiceSoapBindingStub cdo) throws Exception
	{
		return cdo.getAllBusinessProcessDefinitions();
	}
	
	/**
	 * Scans processes in service order and returns as soon as it finds a transaction with an
	 * exactly matching name, making one definition call per process until then. Throws when the
	 * whole scan finds nothing.
	 */
	private static long getBusinessTransactionId(ConfigurationDataOutServiceSoapBindingStub cdo,String businessTransactionName) throws Exception
	{
		DBusinessProcessDefinition[] allBusinessProcessDef = cdo.getAllBusinessProcessDefinitions();
		for (int i=0;i<allBusinessProcessDef.length;i++)
		{
			long bpid = allBusinessProcessDef[i].getId();
			DBusinessTransactionDefinition[] busTranDef = cdo.getBusinessTransactionDefinitions(bpid);
			for (int j=0;j<busTranDef.length;j++)
			{
				if(busTranDef[j].getName().compareTo(businessTransactionName)==0)
				{
					return busTranDef[j].getId();
				}
			}
		}
		throw new Exception("business transaction name: "+businessTransactionName +" is not found.");
	}

	public static void testingCommand(ConfigurationDataOutServiceSoapBindingStub cdo) throws CEMWebServicesException,RemoteException, Exception
	{
	}	
}

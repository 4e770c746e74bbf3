package com.fenmetia;

import com.ca.wily.cemwebservices.CEMWebServicesException;
import com.ca.wily.cemwebservices.DBusinessProcessStats;
import com.ca.wily.cemwebservices.DBusinessProcessStatsRS;
import com.ca.wily.cemwebservices.DBusinessTransactionStats;
import com.ca.wily.cemwebservices.DBusinessTransactionStatsRS;
import com.ca.wily.cemwebservices.DDefect;
import com.ca.wily.cemwebservices.DDefectRS;
import com.ca.wily.cemwebservices.DIncident;
import com.ca.wily.cemwebservices.DIncidentRS;
import com.ca.wily.cemwebservices.DTimeDuration;
import com.ca.wily.cemwebservices.EventsDataOutServiceSoapBindingStub;
import com.ca.wily.cemwebservices.StatisticsDataOutServiceSoapBindingStub;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.List;

/**
 * Thin wrapper over the two generated SOAP stubs. Each constructor sets only one stub. The
 * statistics methods use sdo and the defect and incident methods use edo, so calling a method on
 * an instance built with the other constructor dereferences a null stub and throws
 * NullPointerException.
 */
public class CEMWSClientWrap {
	/**
	 * Null when the instance comes from the events constructor.
	 */
	private StatisticsDataOutServiceSoapBindingStub sdo;
	private EventsDataOutServiceSoapBindingStub edo;
	/**
	 * The three percent arrays are stored as given, not copied, so later changes a caller makes to
	 * them show up in later requests. Once any percentile request runs, the null ones are replaced
	 * for the rest of the instance's life.
	 */
	private float[] throughputPercents;
	private float[] sizePercents;
	private float[] timePercents;

        //statistics data out service
	public CEMWSClientWrap(StatisticsDataOutServiceSoapBindingStub sdo,
			float[] throughputPercents, float[] sizePercents,
			float[] timePercents) {
		// Any of the three arrays may be null. A non-null one switches every statistics call on
		// this instance to the ForPercentiles variant.
		this.sdo = sdo;
		this.throughputPercents = throughputPercents;
		this.sizePercents = sizePercents;
		this.timePercents = timePercents;
	}

        //events and defects data out service
	public CEMWSClientWrap(EventsDataOutServiceSoapBindingStub edo) {
		// sdo and all percent arrays stay null, so only the defect, incident and closeIncident
		// methods work on this instance.
		this.edo = edo;
	}

	//get the aggregated stats for a Business Process
	//DTimeDuration interval is the desired time duration
	//***throughputPercents specifies what percents of throughput stats to report
	//***if percentiles is desired, leave null if otherwise
	//***timePercents population percentiles of response times desired to report
	//***leave null if otherwise
	public DBusinessProcessStats getAggregatedBusinessProcessStats(long bpid, DTimeDuration interval) throws CEMWebServicesException, RemoteException{
	
		// One aggregated record for a process over the interval. Percentile mode is on as soon as
		// any one of the three arrays is non-null.
		DBusinessProcessStats aggregatedBPStats = null;
		boolean isPercentile = false;
		//determine if percentile is asked
		if(throughputPercents != null || sizePercents != null || timePercents != null) {
			isPercentile = true;
		}
			
		//if any one of the percentile array is null while isPercentile set to true
		//set the value to 0.5
		if(isPercentile) {
			// The defaults are written into the fields, not into locals, so they persist. For
			// example, given only timePercents = {0.9f, 0.95f}, this call sends throughput {0.5f},
			// size {0.5f} and time {0.9f, 0.95f}. Every later call on this instance finds all
			// three arrays non-null and sends the same values.
			if(throughputPercents == null) {
				throughputPercents = new float[1];
				throughputPercents[0] = 0.5f;
			}
			if(sizePercents == null) {
				sizePercents = new float[1];
				sizePercents[0] = 0.5f;
			}
			if(timePercents == null) {
				timePercents = new float[1];
				timePercents[0] = 0.5f;
			}
		}
		
		//if isPercentile then call the getAggregatedBusinessProcessStatsForPercentiles method return object
		if(!isPercentile) {
			// Only reached when all three arrays are null, so the plain service call never
			// receives a percent array.
			aggregatedBPStats = sdo.getAggregatedBusinessProcessStats(bpid, interval);
		} else {
			// All three arrays are non-null here, because of the defaulting above.
			aggregatedBPStats = sdo.getAggregatedBusinessProcessStatsForPercentiles(bpid, interval, throughputPercents, sizePercents, timePercents);
		}
	
		return aggregatedBPStats;
	}

	//get the aggregated stats for a Business Transaction
	//DTimeDuration interval is the desired time duration
	//***throughputPercents specifies what percents of throughput stats to report
	//***if percentiles is desired, leave null if otherwise
	//***sizePercents percentiles of size data
	//***timePercents population percentiles of response times desired to report
	//***leave null for otherwise
	public DBusinessTransactionStats getAggregatedBusinessTransactionStats(long btid, DTimeDuration interval) throws CEMWebServicesException, RemoteException{
		
		// Same percentile rule and field defaulting as the process variant, applied to a
		// transaction id.
		DBusinessTransactionStats aggrBusinessTranStats = null;
		
		boolean isPercentile = false;
		//determine if percentile is asked
		if(throughputPercents != null || sizePercents != null || timePercents != null) {
		isPercentile = true;
		}
		
		//if any one of the percentile array is null while isPercentile set to true
		//set the value to 0.5
		if(isPercentile) {
		// Fills the missing arrays with {0.5f} on the instance itself, as in every statistics
		// method here.
		if(throughputPercents == null) {
		throughputPercents = new float[1];
		throughputPercents[0] = 0.5f;
		}
		if(sizePercents == null) {
		sizePercents = new float[1];
		sizePercents[0] = 0.5f;
		}
		if(timePercents == null) {
		timePercents = new float[1];
		timePercents[0] = 0.5f;
		}
		}
		
		//if isPercentile then call the getAggregatedBusinessTransactionStatsForPercentiles method return object
		if(!isPercentile) {
		aggrBusinessTranStats = sdo.getAggregatedBusinessTransactionStats(btid, interval);
		} else {
		aggrBusinessTranStats = sdo.getAggregatedBusinessTransactionStatsForPercentiles(btid, interval, throughputPercents, sizePercents, timePercents);
		}
		
		return aggrBusinessTranStats;
		}
		
		//get the aggregated Business Process statistics by user id
		//DTimeDuration interval is the desired time duration
		//***throughputPercents specifies what percents of throughput stats to report
		//***if percentiles is desired, leave null if otherwise
		//***sizePercents percentiles of size data
		//***timePercents population percentiles of response times desired to report
		//***leave null for otherwise
		public DBusinessProcessStats getAggregatedBusinessProcessStatsForUser(long bpid, DTimeDuration interval, long userid) throws CEMWebServicesException, RemoteException{
		
		// Aggregated process stats narrowed to one user id. The percentile switch and defaulting
		// work as in the other statistics methods.
		DBusinessProcessStats statsDTO = null;
		
		boolean isPercentile = false;
		//determine if percentile is asked
		if(throughputPercents != null || sizePercents != null || timePercents != null) {
		isPercentile = true;
		}
		
		//if any one of the percentile array is null while isPercentile set to true
		//set the value to 0.5
		if(isPercentile) {
		if(throughputPercents == null) {
		throughputPercents = new float[1];
		throughputPercents[0] = 0.5f;
		}
		if(sizePercents == null) {
		sizePercents = new float[1];
		sizePercents[0] = 0.5f;
		}
		if(timePercents == null) {
		timePercents = new float[1];
		timePercents[0] = 0.5f;
		}
		}
		
		//if isPercentile then call the getAggregatedBusinessProcessStatsForUserForPercentiles method return object
		if(!isPercentile) {
		statsDTO = sdo.getAggregatedBusinessProcessStatsForUser(bpid, interval, userid);
		} else {
		// userid comes before the three percent arrays in the percentile variant.
		statsDTO = sdo.getAggregatedBusinessProcessStatsForUserForPercentiles(bpid, interval, userid, throughputPercents, sizePercents, timePercents);
		}
		
		return statsDTO;
		}
		
		//get the aggregated Business Process statistics by user group id
		//DTimeDuration interval is the desired time duration
		//***throughputPercents specifies what percents of throughput stats to report
		//***if percentiles is desired, leave null if otherwise
		//***sizePercents percentiles of size data
		//***timePercents population percentiles of response times desired to report
		//***leave null for otherwise
		public DBusinessProcessStats getAggregatedBusinessProcessStatsForUserGroup(long bpid, DTimeDuration interval, long ugid) throws CEMWebServicesException, RemoteException{
		
		// Aggregated process stats narrowed to one user group id. Same percentile switch and field
		// defaulting.
		DBusinessProcessStats statsDTO = null;
		
		boolean isPercentile = false;
		//determine if percentile is asked
		if(throughputPercents != null || sizePercents != null || timePercents != null) {
		isPercentile = true;
		}
		
		//if any one of the percentile array is null while isPercentile set to true
		//set the value to 0.5
		if(isPercentile) {
		if(throughputPercents == null) {
		throughputPercents = new float[1];
		throughputPercents[0] = 0.5f;
		}
		if(sizePercents == null) {
		sizePercents = new float[1];
		sizePercents[0] = 0.5f;
		}
		if(timePercents == null) {
		timePercents = new float[1];
		timePercents[0] = 0.5f;
		}
		}
		
		//if isPercentile then call the getAggregatedBusinessProcessStatsForUserGroupForPercentiles method return object
		if(!isPercentile) {
		statsDTO = sdo.getAggregatedBusinessProcessStatsForUserGroup(bpid, interval, ugid);
		} else {
		// ugid comes before the three percent arrays in the percentile variant.
		statsDTO = sdo.getAggregatedBusinessProcessStatsForUserGroupForPercentiles(bpid, interval, ugid, throughputPercents, sizePercents, timePercents);
		}
		
		return statsDTO;
		}
		
		//get the aggregated Business Transaction statistics by user group id
		//DTimeDuration interval is the desired time duration
		//***throughputPercents specifies what percents of throughput stats to report
		//***if percentiles is desired, leave null if otherwise
		//***sizePercents percentiles of size data
		//***timePercents population percentiles of response times desired to report
		//***leave null for otherwise
		public DBusinessTransactionStats getAggregatedBusinessTransactionStatsForUserGroup(long btid, DTimeDuration interval, long ugid) throws CEMWebServicesException, RemoteException{
		// Aggregated transaction stats for a user group. Same percentile switch and field
		// defaulting.
		DBusinessTransactionStats statsDTO;
		
		boolean isPercentile = false;
		//determine if percentile is asked
		if(throughputPercents != null || sizePercents != null || timePercents != null) {
		isPercentile = true;
		}
		
		//if any one of the percentile array is null while isPercentile set to true
		//set the value to 0.5
		if(isPercentile) {
		if(throughputPercents == null) {
		throughputPercents = new float[1];
		throughputPercents[0] = 0.5f;
		}
		if(sizePercents == null) {
		sizePercents = new float[1];
		sizePercents[0] = 0.5f;
		}
		if(timePercents == null) {
		timePercents = new float[1];
		timePercents[0] = 0.5f;
		}
		}
		
		//if isPercentile then call the getAggregatedBusinessTransactionStatsForUserGroupForPercentiles method return object
		if(!isPercentile) {
		statsDTO = sdo.getAggregatedBusinessTransactionStatsForUserGroup(btid, interval, ugid);
		} else {
		statsDTO = sdo.getAggregatedBusinessTransactionStatsForUserGroupForPercentiles(btid, interval, ugid, throughputPercents, sizePercents, timePercents);
		}
		
		return statsDTO;
		}
		
		//get the aggregated Business Transaction statistics by user id
		//DTimeDuration interval is the desired time duration
		//***throughputPercents specifies what percents of throughput stats to report
		//***if percentiles is desired, leave null if otherwise
		//***sizePercents percentiles of size data
		//***timePercents population percentiles of response times desired to report
		//***leave null for otherwise
		public DBusinessTransactionStats getAggregatedBusinessTransactionStatsForUser(long btid, DTimeDuration interval, long userid) throws CEMWebServicesException, RemoteException{
		// Aggregated transaction stats for one user. Same percentile switch and field defaulting.
		DBusinessTransactionStats statsDTO;
		
		boolean isPercentile = false;
		//determine if percentile is asked
		if(throughputPercents != null || sizePercents != null || timePercents != null) {
		isPercentile = true;
		}
		
		//if any one of the percentile array is null while isPercentile set to true
		//set the value to 0.5
		if(isPercentile) {
		if(throughputPercents == null) {
		throughputPercents = new float[1];
		throughputPercents[0] = 0.5f;
		}
		if(sizePercents == null) {
		sizePercents = new float[1];
		sizePercents[0] = 0.5f;
		}
		if(timePercents == null) {
		timePercents = new float[1];
		timePercents[0] = 0.5f;
		}
		}
		
		//if isPercentile then call the getAggregatedBusinessTransactionStatsForUserForPercentiles method return object
		if(!isPercentile) {
		statsDTO = sdo.getAggregatedBusinessTransactionStatsForUser(btid, interval, userid);
		} else {
		statsDTO = sdo.getAggregatedBusinessTransactionStatsForUserForPercentiles(btid, interval, userid, throughputPercents, sizePercents, timePercents);
		}
		
		return statsDTO;
		
		}
		
		//get all the business process statistics across all instances
		//DTimeDuration interval is the desired time duration
		//***throughputPercents specifies what percents of throughput stats to report
		//***if percentiles is desired, leave null if otherwise
		//***sizePercents percentiles of size data
		//***timePercents population percentiles of response times desired to report
		//***leave null for otherwise
		public List<DBusinessProcessStats> getAllBusinessProcessStats(long bpid, DTimeDuration interval) throws CEMWebServicesException, RemoteException {
		// Collects every page of per-instance process stats into one list, in the order the server
		// returns them.
		List<DBusinessProcessStats> results = new ArrayList<DBusinessProcessStats>();
		
		boolean isPercentile = false;
		//determine if percentile is asked
		if(throughputPercents != null || sizePercents != null || timePercents != null) {
		isPercentile = true;
		}
		
		//if any one of the percentile array is null while isPercentile set to true
		//set the value to 0.5
		if(isPercentile) {
		if(throughputPercents == null) {
		throughputPercents = new float[1];
		throughputPercents[0] = 0.5f;
		}
		if(sizePercents == null) {
		sizePercents = new float[1];
		sizePercents[0] = 0.5f;
		}
		if(timePercents == null) {
		timePercents = new float[1];
		timePercents[0] = 0.5f;
		}
		}
		
		// The first page is always requested at start index 0.
		DBusinessProcessStatsRS allBPStatsRS = null;
		if(!isPercentile) {
		allBPStatsRS = sdo.getAllBusinessProcessStats(bpid, interval, 0);
		} else {
		allBPStatsRS = sdo.getAllBusinessProcessStatsForPercentiles(bpid, interval, 0, throughputPercents, sizePercents, timePercents);
		}
		
		
		DBusinessProcessStats[] temp = null;
		//add all elements to our result list, including the first
		int nextStart = allBPStatsRS.getNextStartIndex();
		// Each page must carry an array, possibly empty, because its length is read without a null
		// check.
		DBusinessProcessStats[] allBPStats = allBPStatsRS.getDBusinessProcessStats();
		for(int i = 0; i < allBPStats.length; i++)
		{
		results.add(allBPStats[i]);
		}
		// Paging stops when the server reports -1 as the next start index. If the first page
		// already reports -1, no second request is sent. For example, pages reporting 50, 100,
		// then -1 lead to requests at 0, 50 and 100.
		while(nextStart != -1) {
		if(!isPercentile) {
		// Later pages use the same plain or percentile variant as the first page, because the
		// fields are not changed inside the loop.
		allBPStatsRS = sdo.getAllBusinessProcessStats(bpid, interval, nextStart);
		} else {
		allBPStatsRS = sdo.getAllBusinessProcessStatsForPercentiles(bpid, interval, nextStart, throughputPercents, sizePercents, timePercents);
		}
		// The next index is read only after the request for the current nextStart is sent, so each
		// index is fetched exactly once.
		nextStart = allBPStatsRS.getNextStartIndex();
		temp = allBPStatsRS.getDBusinessProcessStats();
		for(int i = 0; i < temp.length; i++)
		{
		results.add(temp[i]);
		}
		}
		
		return results;
		
		}

        //get all the business transaction statistics across all instances
        //DTimeDuration interval is the desired time duration
        //***throughputPercents specifies what percents of throughput stats to report
        //***if percentiles is desired, leave null if otherwise
        //***sizePercents percentiles of size data
        //***timePercents population percentiles of response times desired to report
        //***leave null for otherwise
		public List<DBusinessTransactionStats> getAllBusinessTransactionStats(long btid, DTimeDuration interval) throws CEMWebServicesException, RemoteException {
		// Collects every page of per-instance transaction stats, using the same percentile
		// handling and -1-terminated paging as the process variant.
		List<DBusinessTransactionStats> results = new ArrayList<DBusinessTransactionStats>();
		
		boolean isPercentile = false;
		//determine if percentile is asked
		if(throughputPercents != null || sizePercents != null || timePercents != null) {
		isPercentile = true;
		}
		
		//if any one of the percentile array is null while isPercentile set to true
		//set the value to 0.5
		if(isPercentile) {
		if(throughputPercents == null) {
		throughputPercents = new float[1];
		throughputPercents[0] = 0.5f;
		}
		if(sizePercents == null) {
		sizePercents = new float[1];
		sizePercents[0] = 0.5f;
		}
		if(timePercents == null) {
		timePercents = new float[1];
		timePercents[0] = 0.5f;
		}
		}
		
		DBusinessTransactionStatsRS allBusinessTranStatsRS = null;
		if(!isPercentile) {
		allBusinessTranStatsRS = sdo.getAllBusinessTransactionStats(btid, interval, 0);
		} else {
		allBusinessTranStatsRS = sdo.getAllBusinessTransactionStatsForPercentiles(btid, interval, 0, throughputPercents, sizePercents, timePercents);
		}
		
		DBusinessTransactionStats[] temp = null;
		//add all elements to our result list, including the first
		int nextStart = allBusinessTranStatsRS.getNextStartIndex();
		DBusinessTransactionStats[] allBusinessTranStats = allBusinessTranStatsRS.getDBusinessTransactionStats();
		for(int i = 0; i < allBusinessTranStats.length; i++)
		{
		results.add(allBusinessTranStats[i]);
		}
		// Stops once the server reports -1. No request is sent for a -1 index.
		while(nextStart != -1) {
		if(!isPercentile) {
		allBusinessTranStatsRS = sdo.getAllBusinessTransactionStats(btid, interval, nextStart);
		} else {
		allBusinessTranStatsRS = sdo.getAllBusinessTransactionStatsForPercentiles(btid, interval, nextStart, throughputPercents, sizePercents, timePercents);
		}
		nextStart = allBusinessTranStatsRS.getNextStartIndex();
		temp = allBusinessTranStatsRS.getDBusinessTransactionStats();
		for(int i = 0; i < temp.length; i++)
		{
		results.add(temp[i]);
		}
		}
		
		return results;
		}

        //get the stats of a process for a user group, page by page
        //DTimeDuration interval is the desired time duration
        //***throughputPercents specifies what percents of throughput stats to report
        //***if percentiles is desired, leave null if otherwise
        //***sizePercents percentiles of size data
        //***timePercents population percentiles of response times desired to report
        //***leave null for otherwise
		public List<DBusinessProcessStats> getBusinessProcessStatsForUserGroup(long bpid, DTimeDuration interval, long ugid) throws CEMWebServicesException, RemoteException {
		// Collects every page of process stats for a user group, with the same percentile handling
		// and paging as the other list methods.
		List<DBusinessProcessStats> results = new ArrayList<DBusinessProcessStats>();
		
		boolean isPercentile = false;
		//determine if percentile is asked
		if(throughputPercents != null || sizePercents != null || timePercents != null) {
		isPercentile = true;
		}
		
		//if any one of the percentile array is null while isPercentile set to true
		//set the value to 0.5
		if(isPercentile) {
		if(throughputPercents == null) {
		throughputPercents = new float[1];
		throughputPercents[0] = 0.5f;
		}
		if(sizePercents == null) {
		sizePercents = new float[1];
		sizePercents[0] = 0.5f;
		}
		if(timePercents == null) {
		timePercents = new float[1];
		timePercents[0] = 0.5f;
		}
		}

                DBusinessProcessStatsRS  busProStatsRS=null;
		
		if (!isPercentile) {
		busProStatsRS = sdo.getBusinessProcessStatsForUserGroup(bpid, interval, ugid, 0);
		} else {
		// The start index goes after ugid and before the percent arrays.
		busProStatsRS = sdo.getBusinessProcessStatsForUserGroupForPercentiles(bpid, interval, ugid, 0, throughputPercents, sizePercents, timePercents);
		}
		
		DBusinessProcessStats[] temp = null;
		//add all elements to our result list, including the first
		int nextStart = busProStatsRS.getNextStartIndex();
		DBusinessProcessStats[] busProStats = busProStatsRS.getDBusinessProcessStats();
		for(int i = 0; i < busProStats.length; i++)
		{
		results.add(busProStats[i]);
		}

		// Stops once the server reports -1 as the next start index.
		while(nextStart != -1) {
		if(!isPercentile) {
		busProStatsRS = sdo.getBusinessProcessStatsForUserGroup(bpid, interval, ugid, nextStart);
		} else {
		busProStatsRS = sdo.getBusinessProcessStatsForUserGroupForPercentiles(bpid, interval, ugid, nextStart, throughputPercents, sizePercents, timePercents);
		}
		nextStart = busProStatsRS.getNextStartIndex();
		temp = busProStatsRS.getDBusinessProcessStats();
		for(int i = 0; i < temp.length; i++)
		{
		results.add(temp[i]);
		}
		}
		
		return results;
		}

        //get the stats of a transaction for a user group, page by page
        //DTimeDuration interval is the desired time duration
        //***throughputPercents specifies what percents of throughput stats to report
        //***if percentiles is desired, leave null if otherwise
        //***sizePercents percentiles of size data
        //***timePercents population percentiles of response times desired to report
        //***leave null for otherwise
		public List<DBusinessTransactionStats> getBusinessTransactionStatsForUserGroup(long btid, DTimeDuration interval, long ugid) throws CEMWebServicesException, RemoteException {
		// Collects every page of transaction stats for a user group, with the same percentile
		// handling and paging.
		List<DBusinessTransactionStats> results = new ArrayList<DBusinessTransactionStats>();
		
		boolean isPercentile = false;
		//determine if percentile is asked
		if(throughputPercents != null || sizePercents != null || timePercents != null) {
		isPercentile = true;
		}
		
		//if any one of the percentile array is null while isPercentile set to true
		//set the value to 0.5
		if(isPercentile) {
		if(throughputPercents == null) {
		throughputPercents = new float[1];
		throughputPercents[0] = 0.5f;
		}
		if(sizePercents == null) {
		sizePercents = new float[1];
		sizePercents[0] = 0.5f;
		}
		if(timePercents == null) {
		timePercents = new float[1];
		timePercents[0] = 0.5f;
		}
		}

                 DBusinessTransactionStatsRS busTranStatsRS = null;
		
		if (!isPercentile) {
		busTranStatsRS = sdo.getBusinessTransactionStatsForUserGroup(btid, interval, ugid, 0);
		} else {
		busTranStatsRS = sdo.getBusinessTransactionStatsForUserGroupForPercentiles(btid, interval, ugid, 0, throughputPercents, sizePercents, timePercents);
		}
		
		DBusinessTransactionStats[] temp = null;
		//add all elements to our result list, including the first
		int nextStart = busTranStatsRS.getNextStartIndex();
		DBusinessTransactionStats[] busTranStats = busTranStatsRS.getDBusinessTransactionStats();
		for(int i = 0; i < busTranStats.length; i++)
		{
		results.add(busTranStats[i]);
		}

		// Stops once the server reports -1 as the next start index.
		while(nextStart != -1) {
		if(!isPercentile) {
		busTranStatsRS = sdo.getBusinessTransactionStatsForUserGroup(btid, interval, ugid, nextStart);
		} else {
		busTranStatsRS = sdo.getBusinessTransactionStatsForUserGroupForPercentiles(btid, interval, ugid, nextStart, throughputPercents, sizePercents, timePercents);
		}
		nextStart = busTranStatsRS.getNextStartIndex();
		temp = busTranStatsRS.getDBusinessTransactionStats();
		for(int i = 0; i < temp.length; i++)
		{
		results.add(temp[i]);
		}
		}
		
		return results;
		}

        //get all defects reported within a time limit
        //dTimeDuration includes the start and end time
        //metaKeys string arry stores need to data to filter data
        //includeComponentTimingInfo is to choose desired time stamp like time in Client, Network transportetc
		public List<DDefect> getDefectsByTime(DTimeDuration dTimeDuration, String[] metaKeys, boolean includeComponentTimingInfo) throws CEMWebServicesException, RemoteException {
		// Collects every page of defects in the time window, in server order, with detail fields.
		// This and the other defect and incident methods need the edo stub.
		List<DDefect> results = new ArrayList<DDefect>();
		
		// dTimeDuration must not be null. Its start and end times are read again for every page,
		// so the same window is sent on each request.
		DDefectRS defectRS = edo.getDefectsByTimeWithDetails(dTimeDuration.getStartTime(), dTimeDuration.getEndTime(), metaKeys, includeComponentTimingInfo, 0);
		DDefect[] defects =  defectRS.getDDefect();
		//assign next start index to retrieve more defects
		int nextStart = defectRS.getNextStartIndex();
		// The page's array is read without a null check, so the server must return an array, even
		// an empty one.
		for(int i=0;i<defects.length;i++)
		{
		results.add(defects[i]);
		}
		// in case next statrt index is not =-1 go further
		while(nextStart != -1) {
		// Requests the page at the index reported by the previous response. The next index is
		// reassigned only after this page's defects are added.
		defectRS = edo.getDefectsByTimeWithDetails(dTimeDuration.getStartTime(), dTimeDuration.getEndTime(), metaKeys, includeComponentTimingInfo, nextStart);
		DDefect[] temp = defectRS.getDDefect();
		for(int i=0;i<temp.length;i++)
		{
		results.add(temp[i]);
		}
		nextStart = defectRS.getNextStartIndex();
		}
		
		return results;
		}

        //get all the defects reported by an application with a time duration
        //appId is the id of the object
        //dTimeDuration includes the start and end time
        //metaKeys string arry stores need to data to filter data
        //includeComponentTimingInfo is to choose desired time stamp like time in Client, Network transport etc
		public List<DDefect> getDefectsByApplication(DTimeDuration dTimeDuration, String[] metaKeys, boolean includeComponentTimingInfo, long appId) throws CEMWebServicesException, RemoteException {
		// All defects for one application in the time window, gathered across pages.
		List<DDefect> results = new ArrayList<DDefect>();
		
		// appId comes first in the service call, although it is the last parameter of this method.
		DDefectRS defectRS = edo.getDefectsByApplicationWithDetails(appId, dTimeDuration.getStartTime(), dTimeDuration.getEndTime(), metaKeys, includeComponentTimingInfo, 0);
		DDefect[] defects =  defectRS.getDDefect();
		//assign next start index to retrieve more defects
		int nextStart = defectRS.getNextStartIndex();
		for(int i=0;i<defects.length;i++)
		{
		results.add(defects[i]);
		}
		// in case next statrt index is not =-1 go further
		while(nextStart != -1) {
		defectRS = edo.getDefectsByApplicationWithDetails(appId, dTimeDuration.getStartTime(), dTimeDuration.getEndTime(), metaKeys, includeComponentTimingInfo, nextStart);
		DDefect[] temp = defectRS.getDDefect();
		for(int i=0;i<temp.length;i++)
		{
		results.add(temp[i]);
		}
		nextStart = defectRS.getNextStartIndex();
		}
		
		return results;
		}

        //get all the defects of certain type that is reported by an application with a time duration
        //appId is the id of the object
        //dTimeDuration includes the start and end time
        //metaKeys string arry stores need to data to filter data
        //includeComponentTimingInfo is to choose desired time stamp like time in Client, Network transport etc
        //defectType is the type of defect to filter by
		public List<DDefect> getDefectsByTypeAndByBusinessApplication(DTimeDuration dTimeDuration, String defectType, String[] metaKeys, boolean includeComponentTimingInfo, long appId) throws CEMWebServicesException, RemoteException {
		// Defects of one type for one application, gathered across pages.
		List<DDefect> results = new ArrayList<DDefect>();
		
		// The service takes appId first and defectType second. This method's own parameter order
		// differs, so keep the mapping in step when editing.
		DDefectRS defectRS = edo.getDefectsByTypeAndByBusinessApplication(appId, defectType, dTimeDuration.getStartTime(), dTimeDuration.getEndTime(), metaKeys, includeComponentTimingInfo, 0);
		DDefect[] defects =  defectRS.getDDefect();
		//assign next start index to retrieve more defects
		int nextStart = defectRS.getNextStartIndex();
		for(int i=0;i<defects.length;i++)
		{
		results.add(defects[i]);
		}
		// in case next statrt index is not =-1 go further
		while(nextStart != -1) {
		defectRS = edo.getDefectsByTypeAndByBusinessApplication(appId, defectType, dTimeDuration.getStartTime(), dTimeDuration.getEndTime(), metaKeys, includeComponentTimingInfo, nextStart);
		DDefect[] temp = defectRS.getDDefect();
		for(int i=0;i<temp.length;i++)
		{
		results.add(temp[i]);
		}
		nextStart = defectRS.getNextStartIndex();
		}
		
		return results;
		}

        //get last certain number of defects before an ending time
        //endtime is the time to stop searching and move backwards
        //nDefects is the number of Defects we want to get back
        //metaKeys string arry stores need to data to filter data
        //includeComponentTimingInfo is to choose desired time stamp like time in Client, Network transportetc
		public List<DDefect> getLastNDefects(java.util.Calendar endTime, int nDefects, String[] metaKeys, boolean includeComponentTimingInfo) throws CEMWebServicesException, RemoteException {
		// Defects ending at endTime, gathered across every page the server offers.
		List<DDefect> results = new ArrayList<DDefect>();
		
		// nDefects is sent unchanged with every page request. How many defects come back in total
		// depends on the server's paging, not on a count kept here.
		DDefectRS defectRS = edo.getLastNDefectsWithDetails(endTime, nDefects, metaKeys, includeComponentTimingInfo, 0);
		DDefect[] defects =  defectRS.getDDefect();
		//assign next start index to retrieve more defects
		int nextStart = defectRS.getNextStartIndex();
		for(int i=0;i<defects.length;i++)
		{
		results.add(defects[i]);
		}
		// in case next statrt index is not =-1 go further
		while(nextStart != -1) {
		defectRS = edo.getLastNDefectsWithDetails(endTime, nDefects, metaKeys, includeComponentTimingInfo, nextStart);
		DDefect[] temp = defectRS.getDDefect();
		for(int i=0;i<temp.length;i++)
		{
		results.add(temp[i]);
		}
		nextStart = defectRS.getNextStartIndex();
		}
		
		return results;
		}

        //get last certain number of defects by application before an ending time
        //endtime is the time to stop searching and move backwards
        //nDefects is the number of Defects we want to get back
        //metaKeys string array stores need to data to filter data
        //appId is the id of the object
        //includeComponentTimingInfo is to choose desired time stamp like time in Client, Network transport etc
		public List<DDefect> getLastNDefectsByApplication(java.util.Calendar endTime, int nDefects, String[] metaKeys, boolean includeComponentTimingInfo, long appId) throws CEMWebServicesException, RemoteException {
		// Same as getLastNDefects, narrowed to one application. appId leads the service arguments.
		List<DDefect> results = new ArrayList<DDefect>();
		
		DDefectRS defectRS = edo.getLastNDefectsByApplicationWithDetails(appId, endTime, nDefects, metaKeys, includeComponentTimingInfo, 0);
		DDefect[] defects =  defectRS.getDDefect();
		//assign next start index to retrieve more defects
		int nextStart = defectRS.getNextStartIndex();
		for(int i=0;i<defects.length;i++)
		{
		results.add(defects[i]);
		}
		// in case next statrt index is not =-1 go further
		while(nextStart != -1) {
		defectRS = edo.getLastNDefectsByApplicationWithDetails(appId, endTime, nDefects, metaKeys, includeComponentTimingInfo, nextStart);
		DDefect[] temp = defectRS.getDDefect();
		for(int i=0;i<temp.length;i++)
		{
		results.add(temp[i]);
		}
		nextStart = defectRS.getNextStartIndex();
		}
		
		return results;
		}

        //get last certain number of defects by process before an ending time
        //endtime is the time to stop searching and move backwards
        //nDefects is the number of Defects we want to get back
        //metaKeys string array stores need to data to filter data
        //bpId is the id of the process
        //includeComponentTimingInfo is to choose desired time stamp like time in Client, Network transport etc
		public List<DDefect> getLastNDefectsByBusinessProcess(java.util.Calendar endTime, int nDefects, String[] metaKeys, boolean includeComponentTimingInfo, long bpId) throws CEMWebServicesException, RemoteException {
		// Same as getLastNDefects, narrowed to one process. bpId leads the service arguments.
		List<DDefect> results = new ArrayList<DDefect>();
		
		DDefectRS defectRS = edo.getLastNDefectsByBusinessProcessWithDetails(bpId, endTime, nDefects, metaKeys, includeComponentTimingInfo, 0);
		DDefect[] defects =  defectRS.getDDefect();
		//assign next start index to retrieve more defects
		int nextStart = defectRS.getNextStartIndex();
		for(int i=0;i<defects.length;i++)
		{
		results.add(defects[i]);
		}
		// in case next statrt index is not =-1 go further
		while(nextStart != -1) {
		defectRS = edo.getLastNDefectsByBusinessProcessWithDetails(bpId, endTime, nDefects, metaKeys, includeComponentTimingInfo, nextStart);
		DDefect[] temp = defectRS.getDDefect();
		for(int i=0;i<temp.length;i++)
		{
		results.add(temp[i]);
		}
		nextStart = defectRS.getNextStartIndex();
		}
		
		return results;
		}

        //get last certain number of defects by transaction before an ending time
        //endtime is the time to stop searching and move backwards
        //nDefects is the number of Defects we want to get back
        //metaKeys string array stores need to data to filter data
        //btId is the id of the transaction
        //includeComponentTimingInfo is to choose desired time stamp like time in Client, Network transport etc
		public List<DDefect> getLastNDefectsByBusinessTransaction(java.util.Calendar endTime, int nDefects, String[] metaKeys, boolean includeComponentTimingInfo, long btId) throws CEMWebServicesException, RemoteException {

		// Same as getLastNDefects, narrowed to one transaction. btId leads the service arguments.
		List<DDefect> results = new ArrayList<DDefect>();
		
		DDefectRS defectRS = edo.getLastNDefectsByBusinessTransactionWithDetails(btId, endTime, nDefects, metaKeys, includeComponentTimingInfo, 0);
		DDefect[] defects =  defectRS.getDDefect();
		//assign next start index to retrieve more defects
		int nextStart = defectRS.getNextStartIndex();
		for(int i=0;i<defects.length;i++)
		{
		results.add(defects[i]);
		}
		// in case next statrt index is not =-1 go further
		while(nextStart != -1) {
		defectRS = edo.getLastNDefectsByBusinessTransactionWithDetails(btId, endTime, nDefects, metaKeys, includeComponentTimingInfo, nextStart);
		DDefect[] temp = defectRS.getDDefect();
		for(int i=0;i<temp.length;i++)
		{
		results.add(temp[i]);
		}
		nextStart = defectRS.getNextStartIndex();
		}
		
		return results;
		}

        //get all defects by process reported within a time limit
        //dTimeDuration includes the start and end time
        //metaKeys string arry stores need to data to filter data
        //bpid is the id of the process
        //includeComponentTimingInfo is to choose desired time stamp like time in Client, Network transportetc
		public List<DDefect> getDefectsByBusinessProcess(DTimeDuration dTimeDuration,
		String[] metaKeys, boolean includeComponentTimingInfo, long bpid) throws CEMWebServicesException, RemoteException {
		// All defects for one process in the time window, gathered across pages.
		List<DDefect> results = new ArrayList<DDefect>();
		
		
		DDefectRS defectRS = edo.getDefectsByBusinessProcessWithDetails(bpid, dTimeDuration.getStartTime(), dTimeDuration.getEndTime(), metaKeys, includeComponentTimingInfo, 0);
		DDefect[] defects =  defectRS.getDDefect();
		//assign next start index to retrieve more defects
		int nextStart = defectRS.getNextStartIndex();
		for(int i=0;i<defects.length;i++)
		{
		results.add(defects[i]);
		}
		// in case next statrt index is not =-1 go further
		while(nextStart != -1) {
		defectRS = edo.getDefectsByBusinessProcessWithDetails(bpid, dTimeDuration.getStartTime(), dTimeDuration.getEndTime(), metaKeys, includeComponentTimingInfo, nextStart);
		DDefect[] temp = defectRS.getDDefect();
		for(int i=0;i<temp.length;i++)
		{
		results.add(temp[i]);
		}
		nextStart = defectRS.getNextStartIndex();
		}
		
		return results;
		}

        //get all defects with a type by process reported within a time limit
        //dTimeDuration includes the start and end time
        //type is the type of defect to filter by
        //metaKeys string arry stores need to data to filter data
        //businessProcessId is the id of the process
        //includeComponentTimingInfo is to choose desired time stamp like time in Client, Network transportetc
		public List<DDefect> getDefectsByTypeAndByBusinessProcess(long businessProcessId, String type, DTimeDuration dTimeDuration, String[] metaKeys, boolean includeComponentTimingInfo) throws CEMWebServicesException, RemoteException {
		// Defects of one type for one process. This is the only defect method here that takes the
		// id first, matching the service order.
		List<DDefect> results = new ArrayList<DDefect>();
		
		DDefectRS defectRS = edo.getDefectsByTypeAndByBusinessProcess(businessProcessId, type, dTimeDuration.getStartTime(), dTimeDuration.getEndTime(), metaKeys, includeComponentTimingInfo, 0);
		DDefect[] defects =  defectRS.getDDefect();
		//assign next start index to retrieve more defects
		int nextStart = defectRS.getNextStartIndex();
		for(int i=0;i<defects.length;i++)
		{
		results.add(defects[i]);
		}
		// in case next statrt index is not =-1 go further
		while(nextStart != -1) {
		defectRS = edo.getDefectsByTypeAndByBusinessProcess(businessProcessId, type, dTimeDuration.getStartTime(), dTimeDuration.getEndTime(), metaKeys, includeComponentTimingInfo, nextStart);
		DDefect[] temp = defectRS.getDDefect();
		for(int i=0;i<temp.length;i++)
		{
		results.add(temp[i]);
		}
		nextStart = defectRS.getNextStartIndex();
		}
		
		return results;
		}

        //get all defects reported by a transaction within a time duration
        //btid is the id of the object
        //dTimeDuration includes the start and end time
        //metaKeys string arry stores need to data to filter data
        //includeComponentTimingInfo is to choose desired time stamp like time in Client, Network transport etc
		public List<DDefect> getDefectsByBusinessTransaction(DTimeDuration dTimeDuration, String[] metaKeys, boolean includeComponentTimingInfo, long btid) throws CEMWebServicesException, RemoteException {
		// All defects for one transaction in the time window, gathered across pages.
		List<DDefect> results = new ArrayList<DDefect>();
		
		DDefectRS defectRS = edo.getDefectsByBusinessTransactionWithDetails(btid, dTimeDuration.getStartTime(), dTimeDuration.getEndTime(), metaKeys, includeComponentTimingInfo, 0);
		DDefect[] defects =  defectRS.getDDefect();
		//assign next start index to retrieve more defects
		int nextStart = defectRS.getNextStartIndex();
		for(int i=0;i<defects.length;i++)
		{
		results.add(defects[i]);
		}
		// in case next statrt index is not =-1 go further
		while(nextStart != -1) {
		defectRS = edo.getDefectsByBusinessTransactionWithDetails(btid, dTimeDuration.getStartTime(), dTimeDuration.getEndTime(), metaKeys, includeComponentTimingInfo, nextStart);
		DDefect[] temp = defectRS.getDDefect();
		for(int i=0;i<temp.length;i++)
		{
		results.add(temp[i]);
		}
		nextStart = defectRS.getNextStartIndex();
		}
		
		return results;
		}

        //get all defects with a type by transaction reported within a time limit
        //dTimeDuration includes the start and end time
        //defectType is the type of defect to filter by
        //metaKeys string arry stores need to data to filter data
        //btid is the id of the Transaction
        //includeComponentTimingInfo is to choose desired time stamp like time in Client, Network transportetc
		public List<DDefect> getDefectsByTypeAndByBusinessTransaction(DTimeDuration dTimeDuration, String defectType, String[] metaKeys, boolean includeComponentTimingInfo, long btid) throws CEMWebServicesException, RemoteException {
		// Defects of one type for one transaction. btid and defectType lead the service arguments.
		List<DDefect> results = new ArrayList<DDefect>();

		DDefectRS defectRS = edo.getDefectsByTypeAndByBusinessTransaction(btid, defectType, dTimeDuration.getStartTime(), dTimeDuration.getEndTime(), metaKeys, includeComponentTimingInfo, 0);
		DDefect[] defects =  defectRS.getDDefect();
		//assign next start index to retrieve more defects
		int nextStart = defectRS.getNextStartIndex();
		for(int i=0;i<defects.length;i++)
		{
		results.add(defects[i]);
		}
		// in case next statrt index is not =-1 go further
		while(nextStart != -1) {
		defectRS = edo.getDefectsByTypeAndByBusinessTransaction(btid, defectType, dTimeDuration.getStartTime(), dTimeDuration.getEndTime(), metaKeys, includeComponentTimingInfo, nextStart);
		DDefect[] temp = defectRS.getDDefect();
		for(int i=0;i<temp.length;i++)
		{
		results.add(temp[i]);
		}
		nextStart = defectRS.getNextStartIndex();
		}
		
		return results;
		}

        //get all defects reported by a User Group within a time duration
        //ugid is the id of the object
        //dTimeDuration includes the start and end time
        //metaKeys string arry stores need to data to filter data
        //includeComponentTimingInfo is to choose desired time stamp like time in Client, Network transport etc
		public List<DDefect> getDefectsByUserGroup(DTimeDuration dTimeDuration, String[] metaKeys, boolean includeComponentTimingInfo, long ugid) throws CEMWebServicesException, RemoteException {
		// All defects for one user group in the time window, gathered across pages.
		List<DDefect> resultsRS = new ArrayList<DDefect>();
		
		DDefectRS defectRS = edo.getDefectsByUserGroupWithDetails(ugid, dTimeDuration.getStartTime(), dTimeDuration.getEndTime(), metaKeys, includeComponentTimingInfo, 0);
		// Reading the next index before the array, rather than after, makes no difference, because
		// both come from the same response.
		int nextStart = defectRS.getNextStartIndex();
		DDefect[] defects =  defectRS.getDDefect();
		for(int i=0;i<defects.length;i++)
		{
		resultsRS.add(defects[i]);
		}
		// in case next statrt index is not =-1 go further
		while(nextStart != -1) {
		defectRS = edo.getDefectsByUserGroupWithDetails(ugid, dTimeDuration.getStartTime(), dTimeDuration.getEndTime(), metaKeys, includeComponentTimingInfo, nextStart);
		DDefect[] temp = defectRS.getDDefect();
		for(int i=0;i<temp.length;i++)
		{
		resultsRS.add(temp[i]);
		}
		nextStart = defectRS.getNextStartIndex();
		}
		
		return resultsRS;
		}

        //get all defects with a type reported within a time limit
        //dTimeDuration includes the start and end time
        //type is the type of defect to filter by
        //metaKeys string arry stores need to data to filter data
        //includeComponentTimingInfo is to choose desired time stamp like time in Client, Network transportetc
		public List<DDefect> getDefectsByType(DTimeDuration dTimeDuration, String[] metaKeys, boolean includeComponentTimingInfo, String type) throws CEMWebServicesException, RemoteException {
		List<DDefect> results = new ArrayList<DDefect>();
		
		// type leads the service arguments, although it is the last parameter here.
		DDefectRS defectsRS = edo.getDefectsByTypeWithDetails(type, dTimeDuration.getStartTime(), dTimeDuration.getEndTime(), metaKeys, includeComponentTimingInfo, 0);
		int nextStart = defectsRS.getNextStartIndex();
		DDefect[] defects =  defectsRS.getDDefect();
		for(int i=0;i<defects.length;i++)
		{
		results.add(defects[i]);
		}
		// in case next statrt index is not =-1 go further
		while(nextStart != -1) {
		defectsRS = edo.getDefectsByTypeWithDetails(type, dTimeDuration.getStartTime(), dTimeDuration.getEndTime(), metaKeys, includeComponentTimingInfo, nextStart);
		DDefect[] temp = defectsRS.getDDefect();
		for(int i=0;i<temp.length;i++)
		{
		results.add(temp[i]);
		}
		nextStart = defectsRS.getNextStartIndex();
		}
		
		return results;
		}

        //get all incidents reported within a time limit
        //dTimeDuration includes the start and end time
		public List<DIncident> getIncidentsByTime(DTimeDuration dTimeDuration) throws CEMWebServicesException, RemoteException {
		// All incidents in the time window, gathered across pages with the same -1 end marker. No
		// meta keys or timing options apply here.
		List<DIncident> results = new ArrayList<DIncident>();
		
		DIncidentRS incidentRS = edo.getIncidentsByTime(dTimeDuration.getStartTime(), dTimeDuration.getEndTime(), 0);
		int nextStart = incidentRS.getNextStartIndex();
		DIncident[] incidents =  incidentRS.getDIncident();
		for(int i=0;i<incidents.length;i++)
		{
		results.add(incidents[i]);
		}
		// in case next statrt index is not =-1 go further
		while(nextStart != -1) {
		incidentRS = edo.getIncidentsByTime(dTimeDuration.getStartTime(), dTimeDuration.getEndTime(), nextStart);
		DIncident[] temp = incidentRS.getDIncident();
		for(int i=0;i<temp.length;i++)
		{
		results.add(temp[i]);
		}
		nextStart = incidentRS.getNextStartIndex();
		}
		return results;
		}

        //close an incident
        //incidentId is the id of incident to be closed
        //comments is for additional information
		public int closeIncident(long incidentId, String comments) throws CEMWebServicesException, RemoteException {
		// One service call with no paging. The returned int is passed through unchanged, and the
		// service's exceptions propagate to the caller.
		return edo.closeIncident(incidentId, comments);
		}

	
}

/*
 * Part of the stand-in for the monitoring server (a host program, not rebuilt here): the
 * statistics data service, computed from the transactions recorded in the data file. A process's
 * transactions are those of its business transactions. Throughput is size per second of time.
 * Percentiles are nearest-rank; the plain calls give the 50% one.
 */
package standin;

import com.ca.wily.cemwebservices.DBusinessProcessStats;
import com.ca.wily.cemwebservices.DBusinessProcessStatsRS;
import com.ca.wily.cemwebservices.DBusinessTransactionStats;
import com.ca.wily.cemwebservices.DBusinessTransactionStatsRS;
import com.ca.wily.cemwebservices.DPercentileData;
import com.ca.wily.cemwebservices.DStatistics;
import com.ca.wily.cemwebservices.DStats;
import com.ca.wily.cemwebservices.DTimeDuration;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.Predicate;
import java.util.function.Supplier;
import java.util.function.ToDoubleFunction;

import standin.StandInData.Record;

public class StatisticsService {
	private static final float[] MEDIAN = { 0.5f };

	private final StandInData data;

	public StatisticsService(StandInData data) {
		this.data = data;
	}

	public DBusinessProcessStats getAggregatedBusinessProcessStats(long bpId, DTimeDuration interval) {
		return getAggregatedBusinessProcessStatsForPercentiles(bpId, interval, MEDIAN, MEDIAN, MEDIAN);
	}

	public DBusinessProcessStats getAggregatedBusinessProcessStatsForPercentiles(long bpId, DTimeDuration interval,
			float[] throughputPercents, float[] sizePercents, float[] timePercents) {
		return aggregate(new DBusinessProcessStats(), ofProcess(bpId), interval, throughputPercents, sizePercents, timePercents);
	}

	public DBusinessProcessStats getAggregatedBusinessProcessStatsForUser(long bpId, DTimeDuration interval, long userId) {
		return getAggregatedBusinessProcessStatsForUserForPercentiles(bpId, interval, userId, MEDIAN, MEDIAN, MEDIAN);
	}

	public DBusinessProcessStats getAggregatedBusinessProcessStatsForUserForPercentiles(long bpId, DTimeDuration interval,
			long userId, float[] throughputPercents, float[] sizePercents, float[] timePercents) {
		return aggregate(new DBusinessProcessStats(), ofProcess(bpId).and(ofUser(userId)), interval,
				throughputPercents, sizePercents, timePercents);
	}

	public DBusinessProcessStats getAggregatedBusinessProcessStatsForUserGroup(long bpId, DTimeDuration interval, long userGroupId) {
		return getAggregatedBusinessProcessStatsForUserGroupForPercentiles(bpId, interval, userGroupId, MEDIAN, MEDIAN, MEDIAN);
	}

	public DBusinessProcessStats getAggregatedBusinessProcessStatsForUserGroupForPercentiles(long bpId, DTimeDuration interval,
			long userGroupId, float[] throughputPercents, float[] sizePercents, float[] timePercents) {
		return aggregate(new DBusinessProcessStats(), ofProcess(bpId).and(ofUserGroup(userGroupId)), interval,
				throughputPercents, sizePercents, timePercents);
	}

	public DBusinessProcessStatsRS getAllBusinessProcessStats(long bpId, DTimeDuration interval, int startIndex) {
		return getAllBusinessProcessStatsForPercentiles(bpId, interval, startIndex, MEDIAN, MEDIAN, MEDIAN);
	}

	public DBusinessProcessStatsRS getAllBusinessProcessStatsForPercentiles(long bpId, DTimeDuration interval, int startIndex,
			float[] throughputPercents, float[] sizePercents, float[] timePercents) {
		return processPage(ofProcess(bpId), interval, startIndex, throughputPercents, sizePercents, timePercents);
	}

	public DBusinessProcessStatsRS getBusinessProcessStatsForUserGroup(long bpId, DTimeDuration interval, long userGroupId, int startIndex) {
		return getBusinessProcessStatsForUserGroupForPercentiles(bpId, interval, userGroupId, startIndex, MEDIAN, MEDIAN, MEDIAN);
	}

	public DBusinessProcessStatsRS getBusinessProcessStatsForUserGroupForPercentiles(long bpId, DTimeDuration interval,
			long userGroupId, int startIndex, float[] throughputPercents, float[] sizePercents, float[] timePercents) {
		return processPage(ofProcess(bpId).and(ofUserGroup(userGroupId)), interval, startIndex,
				throughputPercents, sizePercents, timePercents);
	}

	public DBusinessTransactionStats getAggregatedBusinessTransactionStats(long btId, DTimeDuration interval) {
		return getAggregatedBusinessTransactionStatsForPercentiles(btId, interval, MEDIAN, MEDIAN, MEDIAN);
	}

	public DBusinessTransactionStats getAggregatedBusinessTransactionStatsForPercentiles(long btId, DTimeDuration interval,
			float[] throughputPercents, float[] sizePercents, float[] timePercents) {
		return aggregate(new DBusinessTransactionStats(), ofTransaction(btId), interval, throughputPercents, sizePercents, timePercents);
	}

	public DBusinessTransactionStats getAggregatedBusinessTransactionStatsForUser(long btId, DTimeDuration interval, long userId) {
		return getAggregatedBusinessTransactionStatsForUserForPercentiles(btId, interval, userId, MEDIAN, MEDIAN, MEDIAN);
	}

	public DBusinessTransactionStats getAggregatedBusinessTransactionStatsForUserForPercentiles(long btId, DTimeDuration interval,
			long userId, float[] throughputPercents, float[] sizePercents, float[] timePercents) {
		return aggregate(new DBusinessTransactionStats(), ofTransaction(btId).and(ofUser(userId)), interval,
				throughputPercents, sizePercents, timePercents);
	}

	public DBusinessTransactionStats getAggregatedBusinessTransactionStatsForUserGroup(long btId, DTimeDuration interval, long userGroupId) {
		return getAggregatedBusinessTransactionStatsForUserGroupForPercentiles(btId, interval, userGroupId, MEDIAN, MEDIAN, MEDIAN);
	}

	public DBusinessTransactionStats getAggregatedBusinessTransactionStatsForUserGroupForPercentiles(long btId, DTimeDuration interval,
			long userGroupId, float[] throughputPercents, float[] sizePercents, float[] timePercents) {
		return aggregate(new DBusinessTransactionStats(), ofTransaction(btId).and(ofUserGroup(userGroupId)), interval,
				throughputPercents, sizePercents, timePercents);
	}

	public DBusinessTransactionStatsRS getAllBusinessTransactionStats(long btId, DTimeDuration interval, int startIndex) {
		return getAllBusinessTransactionStatsForPercentiles(btId, interval, startIndex, MEDIAN, MEDIAN, MEDIAN);
	}

	public DBusinessTransactionStatsRS getAllBusinessTransactionStatsForPercentiles(long btId, DTimeDuration interval, int startIndex,
			float[] throughputPercents, float[] sizePercents, float[] timePercents) {
		return transactionPage(ofTransaction(btId), interval, startIndex, throughputPercents, sizePercents, timePercents);
	}

	public DBusinessTransactionStatsRS getBusinessTransactionStatsForUserGroup(long btId, DTimeDuration interval, long userGroupId, int startIndex) {
		return getBusinessTransactionStatsForUserGroupForPercentiles(btId, interval, userGroupId, startIndex, MEDIAN, MEDIAN, MEDIAN);
	}

	public DBusinessTransactionStatsRS getBusinessTransactionStatsForUserGroupForPercentiles(long btId, DTimeDuration interval,
			long userGroupId, int startIndex, float[] throughputPercents, float[] sizePercents, float[] timePercents) {
		return transactionPage(ofTransaction(btId).and(ofUserGroup(userGroupId)), interval, startIndex,
				throughputPercents, sizePercents, timePercents);
	}

	private Predicate<Record> ofProcess(long bpId) {
		return r -> data.businessTransaction(r.businessTransactionId).businessProcessId == bpId;
	}

	private Predicate<Record> ofTransaction(long btId) {
		return r -> r.businessTransactionId == btId;
	}

	private Predicate<Record> ofUser(long userId) {
		return r -> r.userId == userId;
	}

	private Predicate<Record> ofUserGroup(long userGroupId) {
		return r -> data.user(r.userId).userGroupId == userGroupId;
	}

	private List<Record> select(Predicate<Record> filter, DTimeDuration interval) {
		List<Record> selected = new ArrayList<Record>();
		for (Record r : data.transactions)
			if (StandInData.within(r.time, interval.getStartTime(), interval.getEndTime()) && filter.test(r))
				selected.add(r);
		return selected;
	}

	/** One record over the whole window, or null when no transaction matched. */
	private <T extends DStats> T aggregate(T stats, Predicate<Record> filter, DTimeDuration interval,
			float[] throughputPercents, float[] sizePercents, float[] timePercents) {
		List<Record> selected = select(filter, interval);
		return selected.isEmpty() ? null : fill(stats, selected, throughputPercents, sizePercents, timePercents);
	}

	/** One record per interval bucket that has transactions, in time order. */
	private <T extends DStats> List<T> perInterval(Supplier<T> make, Predicate<Record> filter, DTimeDuration interval,
			float[] throughputPercents, float[] sizePercents, float[] timePercents) {
		Map<Calendar, List<Record>> buckets = new TreeMap<Calendar, List<Record>>();
		for (Record r : select(filter, interval))
			buckets.computeIfAbsent(bucketStart(r.time, interval.getAggregationInterval()), start -> new ArrayList<Record>()).add(r);
		List<T> result = new ArrayList<T>();
		for (Map.Entry<Calendar, List<Record>> bucket : buckets.entrySet()) {
			T stats = fill(make.get(), bucket.getValue(), throughputPercents, sizePercents, timePercents);
			stats.setIntervalStartTime(bucket.getKey());
			result.add(stats);
		}
		return result;
	}

	private DBusinessProcessStatsRS processPage(Predicate<Record> filter, DTimeDuration interval, int startIndex,
			float[] throughputPercents, float[] sizePercents, float[] timePercents) {
		DBusinessProcessStatsRS rs = new DBusinessProcessStatsRS();
		List<DBusinessProcessStats> all = perInterval(DBusinessProcessStats::new, filter, interval,
				throughputPercents, sizePercents, timePercents);
		rs.setDBusinessProcessStats(StandInData.page(rs, all, startIndex).toArray(new DBusinessProcessStats[0]));
		return rs;
	}

	private DBusinessTransactionStatsRS transactionPage(Predicate<Record> filter, DTimeDuration interval, int startIndex,
			float[] throughputPercents, float[] sizePercents, float[] timePercents) {
		DBusinessTransactionStatsRS rs = new DBusinessTransactionStatsRS();
		List<DBusinessTransactionStats> all = perInterval(DBusinessTransactionStats::new, filter, interval,
				throughputPercents, sizePercents, timePercents);
		rs.setDBusinessTransactionStats(StandInData.page(rs, all, startIndex).toArray(new DBusinessTransactionStats[0]));
		return rs;
	}

	/** The start of the hour (1), day (2), week (3) or month (4) that holds the time. */
	static Calendar bucketStart(Calendar time, int aggregationInterval) {
		Calendar start = (Calendar) time.clone();
		start.set(Calendar.MILLISECOND, 0);
		start.set(Calendar.SECOND, 0);
		start.set(Calendar.MINUTE, 0);
		if (aggregationInterval >= 2)
			start.set(Calendar.HOUR_OF_DAY, 0);
		if (aggregationInterval == 3)
			start.add(Calendar.DAY_OF_MONTH, -((start.get(Calendar.DAY_OF_WEEK) - start.getFirstDayOfWeek() + 7) % 7));
		if (aggregationInterval == 4)
			start.set(Calendar.DAY_OF_MONTH, 1);
		return start;
	}

	private static <T extends DStats> T fill(T stats, List<Record> records,
			float[] throughputPercents, float[] sizePercents, float[] timePercents) {
		long opportunities = 0, bad = 0, defects = 0;
		for (Record r : records) {
			opportunities += r.opportunities;
			defects += r.defects;
			if (r.defects > 0)
				bad++;
		}
		stats.setTotalTransactionCount(records.size());
		stats.setOpportunityCount(opportunities);
		stats.setBadTransactionCount(bad);
		stats.setDefectCount(defects);

		DStatistics s = new DStatistics();
		double[] throughput = sorted(records, r -> r.size * 1000.0 / r.timeMs);
		s.setTransactionThroughputMax(throughput[throughput.length - 1]);
		s.setTransactionThroughputMin(throughput[0]);
		s.setTransactionThroughputAverage(average(throughput));
		s.setTransactionThroughputStdDeviation(stdDeviation(throughput));
		s.setTransactionThroughputByPercentiles(percentiles(throughput, throughputPercents));
		double[] size = sorted(records, r -> r.size);
		s.setTransactionSizeMax(size[size.length - 1]);
		s.setTransactionSizeMin(size[0]);
		s.setTransactionSizeAverage(average(size));
		s.setTransactionSizeStdDeviation(stdDeviation(size));
		s.setTransactionSizeByPercentiles(percentiles(size, sizePercents));
		double[] time = sorted(records, r -> r.timeMs);
		s.setTransactionTimeMax(time[time.length - 1]);
		s.setTransactionTimeMin(time[0]);
		s.setTransactionTimeAverage(average(time));
		s.setTransactionTimeStdDeviation(stdDeviation(time));
		s.setTransactionTimeByPercentiles(percentiles(time, timePercents));
		stats.setStatistics(s);
		return stats;
	}

	private static double[] sorted(List<Record> records, ToDoubleFunction<Record> measure) {
		return records.stream().mapToDouble(measure).sorted().toArray();
	}

	private static double average(double[] values) {
		return Arrays.stream(values).average().getAsDouble();
	}

	/** Population standard deviation. */
	private static double stdDeviation(double[] values) {
		double average = average(values);
		return Math.sqrt(Arrays.stream(values).map(v -> (v - average) * (v - average)).sum() / values.length);
	}

	/** Nearest rank: the smallest value with at least the fraction of values at or below it. */
	private static DPercentileData[] percentiles(double[] sorted, float[] fractions) {
		DPercentileData[] result = new DPercentileData[fractions.length];
		for (int i = 0; i < fractions.length; i++) {
			// the fractions come as floats: 0.05f * 20 is a hair above 1, and is rank 1
			int rank = (int) Math.ceil(fractions[i] * sorted.length - 1e-6);
			result[i] = new DPercentileData();
			result[i].setValue(sorted[Math.max(0, Math.min(sorted.length, rank) - 1)]);
		}
		return result;
	}
}

/*
 * Part of the stand-in for the monitoring server (a host program, not rebuilt here): the data file
 * it answers from, read with Jackson. Applications, processes, user groups, defects and incidents
 * are read straight into the client library's data classes; the rest are the server's own records.
 */
package standin;

import com.ca.wily.cemwebservices.DApplicationDefinition;
import com.ca.wily.cemwebservices.DBusinessProcessDefinition;
import com.ca.wily.cemwebservices.DDefect;
import com.ca.wily.cemwebservices.DIncident;
import com.ca.wily.cemwebservices.DResultSet;
import com.ca.wily.cemwebservices.DUserGroup;
import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.PropertyAccessor;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.function.ToLongFunction;

public class StandInData {
	/** Reads and copies the data classes through their fields; times without a zone are local. */
	static final ObjectMapper MAPPER = new ObjectMapper()
			.setVisibility(PropertyAccessor.FIELD, JsonAutoDetect.Visibility.ANY)
			.setTimeZone(TimeZone.getDefault());
	/** Every list answer is paged by this many entries. */
	static final int PAGE_SIZE = 2;

	/** Web-service login name to password. */
	public Map<String, String> accounts;
	public List<DApplicationDefinition> applications = new ArrayList<DApplicationDefinition>();
	public List<DBusinessProcessDefinition> businessProcesses = new ArrayList<DBusinessProcessDefinition>();
	public List<Transaction> businessTransactions = new ArrayList<Transaction>();
	public List<DUserGroup> userGroups = new ArrayList<DUserGroup>();
	public List<User> users = new ArrayList<User>();
	/** Recorded transactions, the source of every statistic. */
	public List<Record> transactions = new ArrayList<Record>();
	public List<DDefect> defects = new ArrayList<DDefect>();
	public List<DIncident> incidents = new ArrayList<DIncident>();

	public static class Transaction {
		public long id;
		public String name;
		public long businessProcessId;
	}

	public static class User {
		public long id;
		public String name;
		public long userGroupId;
	}

	public static class Record {
		public Calendar time;
		public long businessTransactionId;
		public long userId;
		public long size;
		public long timeMs;
		public int defects;
		public int opportunities;
	}

	public static StandInData load(File file) throws IOException {
		StandInData data = MAPPER.readValue(file, StandInData.class);
		for (DBusinessProcessDefinition bp : data.businessProcesses)
			bp.setApplicationName(data.application(bp.getApplicationId()).getName());
		return data;
	}

	DApplicationDefinition application(long id) {
		return find(applications, DApplicationDefinition::getId, id);
	}

	DBusinessProcessDefinition businessProcess(long id) {
		return find(businessProcesses, DBusinessProcessDefinition::getId, id);
	}

	Transaction businessTransaction(long id) {
		return find(businessTransactions, bt -> bt.id, id);
	}

	DUserGroup userGroup(long id) {
		return find(userGroups, DUserGroup::getId, id);
	}

	User user(long id) {
		return find(users, user -> user.id, id);
	}

	/** The entry with the id, or null. */
	private static <T> T find(List<T> entries, ToLongFunction<T> idOf, long id) {
		for (T entry : entries)
			if (idOf.applyAsLong(entry) == id)
				return entry;
		return null;
	}

	/** Whether the time lies in the window, both ends included. */
	static boolean within(Calendar time, Calendar start, Calendar end) {
		return !time.before(start) && !time.after(end);
	}

	/** The page of all that starts at start; sets where the next one starts, -1 after the last. */
	static <T> List<T> page(DResultSet rs, List<T> all, int start) {
		int end = Math.min(all.size(), start + PAGE_SIZE);
		rs.setNextStartIndex(end < all.size() ? end : -1);
		return all.subList(Math.min(start, end), end);
	}
}

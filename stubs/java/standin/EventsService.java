/*
 * Part of the stand-in for the monitoring server (a host program, not rebuilt here): the events
 * data service, answering with the defects and incidents of the data file. A defect belongs to an
 * application, process, transaction and user group by the names it carries. Meta data is given
 * only for the requested keys, component timing only when asked. Incident status 1 is open, 2
 * closed; closing one is kept while the server runs.
 */
package standin;

import com.ca.wily.cemwebservices.CEMWebServicesException;
import com.ca.wily.cemwebservices.DBusinessProcessDefinition;
import com.ca.wily.cemwebservices.DComponentDetail;
import com.ca.wily.cemwebservices.DDefect;
import com.ca.wily.cemwebservices.DDefectMetaValue;
import com.ca.wily.cemwebservices.DDefectRS;
import com.ca.wily.cemwebservices.DIncident;
import com.ca.wily.cemwebservices.DIncidentRS;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;

public class EventsService {
	private static final int CLOSED = 2;

	private final StandInData data;
	/** The account that logged in: it closes incidents. */
	private final String account;

	public EventsService(StandInData data, String account) {
		this.data = data;
		this.account = account;
	}

	public DDefectRS getDefectsByTimeWithDetails(Calendar startTime, Calendar endTime, String[] metaKeys,
			boolean includeComponentTimingInfo, int startIndex) {
		return defects(inWindow(startTime, endTime), metaKeys, includeComponentTimingInfo, startIndex);
	}

	public DDefectRS getDefectsByApplicationWithDetails(long appId, Calendar startTime, Calendar endTime, String[] metaKeys,
			boolean includeComponentTimingInfo, int startIndex) {
		return defects(inWindow(startTime, endTime).and(ofApplication(appId)), metaKeys, includeComponentTimingInfo, startIndex);
	}

	public DDefectRS getDefectsByBusinessProcessWithDetails(long bpId, Calendar startTime, Calendar endTime, String[] metaKeys,
			boolean includeComponentTimingInfo, int startIndex) {
		return defects(inWindow(startTime, endTime).and(ofProcess(bpId)), metaKeys, includeComponentTimingInfo, startIndex);
	}

	public DDefectRS getDefectsByBusinessTransactionWithDetails(long btId, Calendar startTime, Calendar endTime, String[] metaKeys,
			boolean includeComponentTimingInfo, int startIndex) {
		return defects(inWindow(startTime, endTime).and(ofTransaction(btId)), metaKeys, includeComponentTimingInfo, startIndex);
	}

	public DDefectRS getDefectsByUserGroupWithDetails(long userGroupId, Calendar startTime, Calendar endTime, String[] metaKeys,
			boolean includeComponentTimingInfo, int startIndex) {
		String group = data.userGroup(userGroupId).getName();
		return defects(inWindow(startTime, endTime).and(d -> group.equals(d.getUserGroupName())),
				metaKeys, includeComponentTimingInfo, startIndex);
	}

	public DDefectRS getDefectsByTypeWithDetails(String defectType, Calendar startTime, Calendar endTime, String[] metaKeys,
			boolean includeComponentTimingInfo, int startIndex) throws CEMWebServicesException {
		return defects(inWindow(startTime, endTime).and(ofType(defectType)), metaKeys, includeComponentTimingInfo, startIndex);
	}

	public DDefectRS getDefectsByTypeAndByBusinessApplication(long appId, String defectType, Calendar startTime, Calendar endTime,
			String[] metaKeys, boolean includeComponentTimingInfo, int startIndex) throws CEMWebServicesException {
		return defects(inWindow(startTime, endTime).and(ofApplication(appId)).and(ofType(defectType)),
				metaKeys, includeComponentTimingInfo, startIndex);
	}

	public DDefectRS getDefectsByTypeAndByBusinessProcess(long bpId, String defectType, Calendar startTime, Calendar endTime,
			String[] metaKeys, boolean includeComponentTimingInfo, int startIndex) throws CEMWebServicesException {
		return defects(inWindow(startTime, endTime).and(ofProcess(bpId)).and(ofType(defectType)),
				metaKeys, includeComponentTimingInfo, startIndex);
	}

	public DDefectRS getDefectsByTypeAndByBusinessTransaction(long btId, String defectType, Calendar startTime, Calendar endTime,
			String[] metaKeys, boolean includeComponentTimingInfo, int startIndex) throws CEMWebServicesException {
		return defects(inWindow(startTime, endTime).and(ofTransaction(btId)).and(ofType(defectType)),
				metaKeys, includeComponentTimingInfo, startIndex);
	}

	public DDefectRS getLastNDefectsWithDetails(Calendar endTime, int nDefects, String[] metaKeys,
			boolean includeComponentTimingInfo, int startIndex) {
		return lastN(d -> true, endTime, nDefects, metaKeys, includeComponentTimingInfo, startIndex);
	}

	public DDefectRS getLastNDefectsByApplicationWithDetails(long appId, Calendar endTime, int nDefects, String[] metaKeys,
			boolean includeComponentTimingInfo, int startIndex) {
		return lastN(ofApplication(appId), endTime, nDefects, metaKeys, includeComponentTimingInfo, startIndex);
	}

	public DDefectRS getLastNDefectsByBusinessProcessWithDetails(long bpId, Calendar endTime, int nDefects, String[] metaKeys,
			boolean includeComponentTimingInfo, int startIndex) {
		return lastN(ofProcess(bpId), endTime, nDefects, metaKeys, includeComponentTimingInfo, startIndex);
	}

	public DDefectRS getLastNDefectsByBusinessTransactionWithDetails(long btId, Calendar endTime, int nDefects, String[] metaKeys,
			boolean includeComponentTimingInfo, int startIndex) {
		return lastN(ofTransaction(btId), endTime, nDefects, metaKeys, includeComponentTimingInfo, startIndex);
	}

	public DIncidentRS getIncidentsByTime(Calendar startTime, Calendar endTime, int startIndex) {
		List<DIncident> all = new ArrayList<DIncident>();
		for (DIncident incident : data.incidents)
			if (StandInData.within(incident.getStartDate(), startTime, endTime))
				all.add(incident);
		DIncidentRS rs = new DIncidentRS();
		rs.setDIncident(StandInData.page(rs, all, startIndex).toArray(new DIncident[0]));
		return rs;
	}

	/** 0 when closed, -1 for an unknown incident, -2 for one already closed. */
	public int closeIncident(long incidentId, String comments) {
		for (DIncident incident : data.incidents) {
			if (incident.getId() == incidentId) {
				if (incident.getStatus() == CLOSED)
					return -2;
				Calendar now = Calendar.getInstance();
				incident.setStatus(CLOSED);
				incident.setCloseDate(now);
				incident.setLastModified(now);
				incident.setClosedBy(account);
				incident.setResolution(comments);
				return 0;
			}
		}
		return -1;
	}

	private static Predicate<DDefect> inWindow(Calendar startTime, Calendar endTime) {
		return d -> StandInData.within(d.getOccurDate(), startTime, endTime);
	}

	private Predicate<DDefect> ofApplication(long appId) {
		String application = data.application(appId).getName();
		return d -> application.equals(d.getApplicationName());
	}

	private Predicate<DDefect> ofProcess(long bpId) {
		DBusinessProcessDefinition bp = data.businessProcess(bpId);
		return d -> bp.getApplicationName().equals(d.getApplicationName()) && bp.getName().equals(d.getBusinessProcessName());
	}

	/** A transaction name may stand in several processes, so its process must match too. */
	private Predicate<DDefect> ofTransaction(long btId) {
		StandInData.Transaction bt = data.businessTransaction(btId);
		return ofProcess(bt.businessProcessId).and(d -> bt.name.equals(d.getBusinessTransactionName()));
	}

	private static Predicate<DDefect> ofType(String defectType) throws CEMWebServicesException {
		try {
			int type = Integer.parseInt(defectType.trim());
			return d -> d.getDefectType() == type;
		} catch (NumberFormatException e) {
			throw new CEMWebServicesException("Invalid defect type: " + defectType);
		}
	}

	private DDefectRS defects(Predicate<DDefect> filter, String[] metaKeys, boolean includeComponentTimingInfo, int startIndex) {
		return page(select(filter), metaKeys, includeComponentTimingInfo, startIndex);
	}

	/** The nDefects newest defects at or before the end time, newest first. */
	private DDefectRS lastN(Predicate<DDefect> filter, Calendar endTime, int nDefects, String[] metaKeys,
			boolean includeComponentTimingInfo, int startIndex) {
		List<DDefect> all = select(filter.and(d -> !d.getOccurDate().after(endTime)));
		all.sort(Comparator.comparing(DDefect::getOccurDate).reversed());
		return page(all.subList(0, Math.min(nDefects, all.size())), metaKeys, includeComponentTimingInfo, startIndex);
	}

	private List<DDefect> select(Predicate<DDefect> filter) {
		List<DDefect> selected = new ArrayList<DDefect>();
		for (DDefect defect : data.defects)
			if (filter.test(defect))
				selected.add(defect);
		return selected;
	}

	private static DDefectRS page(List<DDefect> all, String[] metaKeys, boolean includeComponentTimingInfo, int startIndex) {
		DDefectRS rs = new DDefectRS();
		List<DDefect> page = new ArrayList<DDefect>();
		List<String> keys = metaKeys == null ? new ArrayList<String>() : Arrays.asList(metaKeys);
		for (DDefect defect : StandInData.page(rs, all, startIndex)) {
			DDefect detailed = StandInData.MAPPER.convertValue(defect, DDefect.class);
			detailed.setMetaData(Arrays.stream(defect.getMetaData())
					.filter(meta -> keys.contains(meta.getName())).toArray(DDefectMetaValue[]::new));
			if (!includeComponentTimingInfo)
				detailed.setComponentTimingInfo(new DComponentDetail[0]);
			page.add(detailed);
		}
		rs.setDDefect(page.toArray(new DDefect[0]));
		return rs;
	}
}

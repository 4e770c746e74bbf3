/*
 * Part of the stand-in for the monitoring server (a host program, not rebuilt here): the
 * configuration data service, answered from the data file.
 */
package standin;

import com.ca.wily.cemwebservices.DApplicationDefinition;
import com.ca.wily.cemwebservices.DBusinessProcessDefinition;
import com.ca.wily.cemwebservices.DBusinessTransactionDefinition;
import com.ca.wily.cemwebservices.DUser;
import com.ca.wily.cemwebservices.DUserGroup;

import java.util.ArrayList;
import java.util.List;

public class ConfigurationService {
	private final StandInData data;

	public ConfigurationService(StandInData data) {
		this.data = data;
	}

	public DApplicationDefinition[] getAllApplicationDefinitions() {
		return data.applications.toArray(new DApplicationDefinition[0]);
	}

	public DBusinessProcessDefinition[] getAllBusinessProcessDefinitions() {
		return data.businessProcesses.toArray(new DBusinessProcessDefinition[0]);
	}

	public DBusinessProcessDefinition[] getBusinessProcessDefinitionsByAppId(long appId) {
		List<DBusinessProcessDefinition> result = new ArrayList<DBusinessProcessDefinition>();
		for (DBusinessProcessDefinition bp : data.businessProcesses)
			if (bp.getApplicationId() == appId)
				result.add(bp);
		return result.toArray(new DBusinessProcessDefinition[0]);
	}

	public DBusinessTransactionDefinition[] getBusinessTransactionDefinitions(long bpId) {
		List<DBusinessTransactionDefinition> result = new ArrayList<DBusinessTransactionDefinition>();
		for (StandInData.Transaction bt : data.businessTransactions) {
			if (bt.businessProcessId == bpId) {
				DBusinessTransactionDefinition def = new DBusinessTransactionDefinition();
				def.setId(bt.id);
				def.setName(bt.name);
				result.add(def);
			}
		}
		return result.toArray(new DBusinessTransactionDefinition[0]);
	}

	public DUserGroup[] getAllUserGroups() {
		return data.userGroups.toArray(new DUserGroup[0]);
	}

	/** Null for a name the data does not hold. */
	public DUser getUserByName(String name) {
		for (StandInData.User user : data.users) {
			if (user.name.equals(name)) {
				DUser found = new DUser();
				found.setId(user.id);
				return found;
			}
		}
		return null;
	}
}

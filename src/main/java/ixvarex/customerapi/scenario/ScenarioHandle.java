/*
 * Wraps a ProcessScenario to expose its identifier, name and description, to list its elements as
 * ModellElement entries and to load one element into a model object that depends on its type.
 * Listing and loading are limited to the type names in BASE_ELEMENT_TYPES, which are held in the
 * static allowedTypes set. The no-argument getInfos drops other types silently, while
 * getInfos(String) and load reject them with an OrchestraCustomerException.
 */
package ixvarex.customerapi.scenario;

import emds.epi.decl.exceptions.EpiBaseException;
import emds.epi.decl.modell.Channel;
import emds.epi.decl.modell.EnvironmentEntry;
import emds.epi.decl.modell.JavaFile;
import emds.epi.decl.modell.ProcessScenario;
import emds.epi.decl.modell.ReferenceFactory;
import emds.epi.decl.modell.ScenarioElement;
import emds.epi.decl.modell.ScenarioElementInfo;
import emds.epi.decl.server.landscape.data.LandscapeEntryValue;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.xml.namespace.QName;

import ixvarex.customerapi.common.OrchestraCustomerException;
import ixvarex.customerapi.util.DeprecationHandler;

public class ScenarioHandle {
	
	/**
	 * Every accessor delegates to this scenario, which only the package-private constructor sets,
	 * so handles can only be created inside this package.
	 */
	private ProcessScenario scenario;
	
	ScenarioHandle(ProcessScenario scenario) {
		this.scenario = scenario;
	}

	/**
	 * Eindeutiger Bezeichner der Scenariodefinition
	 * @return
	 */
	public String getUnqiueID() {
		return scenario.getUnqiueID();
	}

	/**
	 * Name des Scenarios
	 * @return
	 */
	public String getName() {
		return scenario.getName();
	}
	
	/**
	 * Beschreibungstext des Scenarios
	 * @return
	 */
	public String getDescription() {
		return scenario.getDescription();
	}
	
	
	/**
	 * Asks for all elements under ScenarioElement.class and keeps only allowed type names, so an
	 * empty result can mean no elements at all or no elements of a supported type.
	 */
	public List<ModellElement> getInfos() {
		DeprecationHandler.handleDeprecation(ScenarioHandle.class, "getInfos", false, null);
		List<ModellElement> result = new ArrayList<ModellElement>();
		for (ScenarioElementInfo info : scenario.getInfos(ScenarioElement.class)) {
			if (!allowedTypes.contains(info.getReference().getTypeName()))
				continue;
			result.add(new ModellElement(
					info.getReference().toString(),
					info.getReference().getTypeName(),
					info.getName(),
					info.getProperties()));
		}
		return result;
	}
	
	/**
	 * Lesen der Liste der Zugeordneten Scenario-Elemnte des übergebenen Types, zurückgegeben werden dabei ModellElemente
	 *   
	 * @param typename
	 * @return
	 * @throws OrchestraCustomerException
	 */
	public List<ModellElement> getInfos(String typename) throws OrchestraCustomerException {
		DeprecationHandler.handleDeprecation(ScenarioHandle.class, "getInfos", false, null);
		// The check runs before the scenario is queried, so an unsupported name fails fast instead
		// of returning an empty list.
		if (!allowedTypes.contains(typename))
			throw new OrchestraCustomerException("getInfos", "The typename " + typename + " is not supported");
		List<ModellElement> result = new ArrayList<ModellElement>();
		for (ScenarioElementInfo info : scenario.getInfos(typename)) {
			
			result.add(new ModellElement(
					info.getReference().toString(),
					info.getReference().getTypeName(),
					info.getName(),
					info.getProperties()));
		}
		return result;
	}
	
	/**
	 * Lesen des Inhalts eines ScenarioElementes
	 * Das Elementt wird zurückgegeben als ScenarioElementModell bzw. abgeleitet von diesem nach Typ des Elementes
	 * @param modellElement
	 * @return
	 */
	public ScenarioElementModell load(ModellElement modellElement) throws OrchestraCustomerException {
		DeprecationHandler.handleDeprecation(ScenarioHandle.class, "load", false, null);
		if (!allowedTypes.contains(modellElement.getType()))
			throw new OrchestraCustomerException("load", "It is not allowed to load the information for the scenario element of type " + modellElement.getType());
		// QName.valueOf parses the identifier, so it must be in QName string form, such as
		// "{namespace}local" or a bare local name.
		ScenarioElement element = (ScenarioElement) scenario.load(ReferenceFactory.<ScenarioElement>createReferenceFromQName(QName.valueOf(modellElement.getUniqueIdentifier()), ScenarioElement.class));
		// The element's own type picks the model class, and any type not matched here falls
		// through to ScenarioElementModellDefault, which keeps the loaded element.
		if (element.getType().equals("EnvironmentEntry")) {
			EnvironmentEntry envEntry = (EnvironmentEntry) element;
			// A HashMap keyed by name keeps only the last value when two properties share a name,
			// and a read failure is rethrown as OrchestraCustomerException.
			Map<String, String> props = new HashMap<String, String>();
			try {
				for (LandscapeEntryValue entry : envEntry.getProperties()) 
					props.put(entry.getName(), entry.getValue());
			} catch (EpiBaseException e) {
				throw new OrchestraCustomerException("load", e);
			}
			return new EnvironmentEntryModell(modellElement, element.getDescription(), props);
		}
		else if (element.getType().equals("Channel")) {
			Channel channel = (Channel) element;
			return new ChannelModell(modellElement, element.getDescription(), 
					channel.getChannelTypeName(),
					channel);
		}
		else if (element.getType().equals("ProcessModell")) {
			// Process models get only the identifier and description, without the loaded element.
			return new ScenarioElementModell(modellElement, element.getDescription());
		}
		else 
			return new ScenarioElementModellDefault(modellElement, element.getDescription(), element);
	}
	
	
	/**
	 * Typen der Scenario-Elemente, die behandelt werden können
	 */
	private static String[] BASE_ELEMENT_TYPES = new String[] {
			"XMLSchema",
			"MessageType",
			"MessageMapping",
			"ProcessModell",
			"Channel",
			"ParserDescription",
			"JarFile",
			"EnvironmentEntry",
			"MediaElement",
			"ServiceInterface",
			"ServiceDeclaration",
			"ServiceProvider",
			JavaFile.TYPE_NAME,
			"LookupTable",
			"Credential",
			"Role",
			"SecGroup",
			"MessageMapping"
	};

	/**
	 * The static block fills this set from BASE_ELEMENT_TYPES and has to stay below the array,
	 * because static initializers run in textual order; the set holds the repeated
	 * "MessageMapping" only once.
	 */
	private static Set<String> allowedTypes = new HashSet<String>();
	static {
		for (String element : BASE_ELEMENT_TYPES)
			allowedTypes.add(element);
	}
	
	/**
	 * Returns the same static array in declaration order, including the repeated entry, not the
	 * set used for checking.
	 */
	public String[] getScenarioElementTypes() {
		return BASE_ELEMENT_TYPES;
	}
	
}

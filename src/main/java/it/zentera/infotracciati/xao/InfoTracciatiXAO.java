/*
 * Loads a flows configuration XML through Castor, picks the flow with the requested name and
 * copies its record format into this object. All parsing happens in the constructor, and the
 * getters then only read the result. Field definitions are stored in three maps keyed by Integer
 * position: dynamic fields, fixed input fields and fixed output fields. infoFieldMap combines the
 * lengths of dynamic and fixed input fields by position.
 */
package it.zentera.infotracciati.xao;

import it.zentera.gnp.dao.xml.infotracciati.DynamicFields;
import it.zentera.gnp.dao.xml.infotracciati.DynamicFieldsItem;
import it.zentera.gnp.dao.xml.infotracciati.FixedFields;
import it.zentera.gnp.dao.xml.infotracciati.FixedFieldsSequence;
import it.zentera.gnp.dao.xml.infotracciati.FixedFieldsSequence2;
import it.zentera.gnp.dao.xml.infotracciati.FixedFieldsSequence2Item;
import it.zentera.gnp.dao.xml.infotracciati.FixedFieldsSequenceItem;
import it.zentera.gnp.dao.xml.infotracciati.FlowType;
import it.zentera.gnp.dao.xml.infotracciati.InfoFields;
import it.zentera.gnp.dao.xml.infotracciati.InfoFieldsIn;
import it.zentera.gnp.dao.xml.infotracciati.InfoFieldsOut;
import it.zentera.gnp.dao.xml.infotracciati.ListFields;
import it.zentera.gnp.dao.xml.infotracciati.SystemFlows;
import it.zentera.gnp.dao.xml.infotracciati.SystemFlowsItem;
import it.zentera.infotracciati.exception.BadFlowException;
import it.zentera.infotracciati.exception.GenericException;
import it.zentera.infotracciati.exception.NotValidXMLException;
import it.zentera.infotracciati.utility.XmlUtility;

import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.exolab.castor.xml.MarshalException;
import org.exolab.castor.xml.ValidationException;

public class InfoTracciatiXAO {


	private Map dynamicFieldsMap;
	private Map fixedFieldsMapIn;
	private Map fixedFieldsMapOut;

	private int fieldsNum;
	private int recordLength;
	private String separator;
	private String decorator;
	private String recordFinalChar;
	/**
	 * Position to Long length. A fixed input entry overwrites a dynamic entry at the same
	 * position, because duplicates are checked only within each map, not across maps.
	 */
	private Map infoFieldMap;

	public InfoTracciatiXAO(String flowName , String fileName) throws NotValidXMLException, BadFlowException, GenericException
	{
		try
		{
			dynamicFieldsMap = new HashMap();
			fixedFieldsMapIn = new HashMap();
			fixedFieldsMapOut = new HashMap();
			infoFieldMap = new HashMap();

			// Resolves the bound class once and caches it in the static field for later instances.
			// A missing class becomes NoClassDefFoundError, an Error that the catch(Exception)
			// below does not intercept.
			Class c = systemFlowsClass;
			if (c == null)
			{
				try
				{
					c = Class.forName("it.zentera.gnp.dao.xml.infotracciati.SystemFlows");
				}
				catch (ClassNotFoundException e)
				{
					throw new NoClassDefFoundError(e.getMessage());
				}
				systemFlowsClass = c;
			}

			// Unmarshals without validation; validity is checked afterwards with isValid.
			SystemFlows systemFlows = (SystemFlows)XmlUtility.getCastorXmlObjectFromFileName(c,fileName,false);

			if(!systemFlows.isValid())
			{
				NotValidXMLException ex = new NotValidXMLException("Il file "+fileName+" non è valido");
				ex.printStackTrace();
				throw ex;
			}
			FlowType flowType = getFlowType(systemFlows,flowName);
			if (flowType == null)
				throw new BadFlowException("Il tipo di flusso non presente nel file di configurazione: "+fileName);

			fieldsNum = flowType.getFieldsNum();
			separator = flowType.getSeparator() ;
			recordLength = flowType.getRecordLength();
			decorator = flowType.getDecorator() ;
			recordFinalChar = flowType.getRecordFinalChar();

			ListFields listFields = flowType.getListFields();
			// Dynamic fields must be mapped before fixed input fields, because that order decides
			// which length wins in infoFieldMap.
			mappingDynamicFields(listFields.getDynamicFields());
			mappingFixedFieldsIn(listFields.getFixedFields());
			mappingFixedFieldsOut(listFields.getFixedFields());
		}
		catch(NotValidXMLException ex)
		{
			// These two are rethrown as they are so the final catch does not turn them into
			// GenericException. IOException is wrapped in GenericException, Castor validation and
			// marshal errors become NotValidXMLException, and any other exception becomes a
			// GenericException with a fixed message only.
			throw ex;
		}
		catch(BadFlowException ex)
		{
			throw ex;
		}
		catch(IOException ex)
		{
			System.out.println("Errore in lettura del file XML relativo al tracciato verso Pitagora");
			throw new GenericException(ex);
		}
		catch(ValidationException ex)
		{
			System.out.println("Errore di validazione");
			throw new NotValidXMLException(ex);
		}
		catch(MarshalException ex)
		{
			System.out.println("Errore marshall");
			throw new NotValidXMLException(ex);
		}
		catch(Exception ex)
		{
			System.out.println("Errore generico");
			throw new GenericException("Errore generico");
		}

	}

	/**
	 * Restituisce il tipo di flusso con il nome indicato, null se assente.
	 */
	private FlowType getFlowType(SystemFlows systemFlows,String flowName)
	{
		// Linear search that returns the first flow whose name matches. flow is reset on each
		// mismatch, so the result is null when no flow matches.
		SystemFlowsItem[] item =  systemFlows.getSystemFlowsItem();
		FlowType flow = null;
		for(int i=0;i<item.length;i++)
		{
			flow = item[i].getFlowType();
			if(flow.getFlow().equals(flowName))
				break;
			else
				flow = null;
		}
		return flow;
	}

	private void mappingDynamicFields(DynamicFields dynamicFields)
		throws NotValidXMLException
	{
		DynamicFieldsItem[] dynaFields = dynamicFields.getDynamicFieldsItem();
		InfoFields info = null;
		// A null item array means no dynamic fields, and nothing is mapped.
		if(dynaFields!=null)
		{
			for(int i=0;i<dynaFields.length;i++)
			{
				info = dynaFields[i].getInfoFields();
				Integer key = new Integer(info.getPosition());
				// A repeated position aborts construction with NotValidXMLException.
				if(dynamicFieldsMap.containsKey(key))
					throw new NotValidXMLException ("Esistono posizioni uguali indicate " +
						"all'interno dei campi dinamici");
				else
				{
					dynamicFieldsMap.put(key,info);
					infoFieldMap.put(key,new Long(info.getFieldLength()));
				}
			}
		}
	}

	private void mappingFixedFieldsIn(FixedFields fixedFields)
		throws NotValidXMLException
	{
		// Fixed input fields come from the first sequence group and fixed output fields from the
		// second. Null groups are skipped.
		Iterator iterSequence = fixedFields.iterateFixedFieldsSequence();
		while(iterSequence.hasNext()){
			FixedFieldsSequence sequence = (FixedFieldsSequence)iterSequence.next();
			if(sequence!=null)
			{
				FixedFieldsSequenceItem[] sequenceItem = sequence.getFixedFieldsSequenceItem();
				for(int i=0;i<sequenceItem.length;i++){
					InfoFieldsIn fin = sequenceItem[i].getInfoFieldsIn();
					Integer key = new Integer(fin.getPosition());
					if(fixedFieldsMapIn.containsKey(key))
						throw new NotValidXMLException ("Esistono posizioni uguali indicate " +
							"all'interno dei campi fissi in ingresso");
					else{
						fixedFieldsMapIn.put(key,fin);
						// The length is that of the fixed value, so a value "ABC" records 3.
						infoFieldMap.put(key,new Long(fin.getValue().length()));
					}


				}
			}
		}
	}

	private void mappingFixedFieldsOut(FixedFields fixedFields)
		throws NotValidXMLException
	{
		Iterator iterSequence = fixedFields.iterateFixedFieldsSequence2();
		while(iterSequence.hasNext()){
			FixedFieldsSequence2 sequence = (FixedFieldsSequence2)iterSequence.next();
			if(sequence!=null)
			{
				FixedFieldsSequence2Item[] sequenceItem = sequence.getFixedFieldsSequence2Item();
				for(int i=0;i<sequenceItem.length;i++){
					InfoFieldsOut fout = sequenceItem[i].getInfoFieldsOut();
					Integer key = new Integer(fout.getPosition());
					if(fixedFieldsMapOut.containsKey(key))
						throw new NotValidXMLException ("Esistono posizioni uguali indicate " +
							"all'interno dei campi fissi in uscita");
					else{
						// Output fields are not added to infoFieldMap.
						fixedFieldsMapOut.put(key,fout);
					}
				}
			}
		}
	}

	public java.util.Map getDynamicFieldsMap()
	{
		// Returns read-only views, so callers cannot change the parsed configuration.
		return Collections.unmodifiableMap(dynamicFieldsMap);
	}
	public java.util.Map getFixedFieldsMapIn()
	{
		return Collections.unmodifiableMap(fixedFieldsMapIn);
	}
	public java.util.Map getFixedFieldsMapOut()
	{
		return Collections.unmodifiableMap(fixedFieldsMapOut);
	}

	public int getFieldsNum()
	{
		return fieldsNum;
	}
	public String getSeparator()
	{
		return separator;
	}
	public int getRecordLegth()
	{
		return recordLength;
	}

	public String getRecordFinalChar(){
		// Replaces a null with "" and keeps it, so later calls return the same empty string.
		if(recordFinalChar==null)
			recordFinalChar="";
		return recordFinalChar;
	}

	public String getDecorator(){
		if(decorator==null)
			decorator="";
		return decorator;
	}
	public Map getInfoFieldsMap()
	{
		return Collections.unmodifiableMap(infoFieldMap);

	}
	static Class systemFlowsClass;
}

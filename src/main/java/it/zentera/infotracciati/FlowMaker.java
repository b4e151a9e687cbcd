/*
 * Converts text records to and from maps of named values, following a record layout loaded through
 * InfoTracciatiXAO. The constructor loads three maps keyed by 1-based field position: dynamic
 * fields, fixed input fields and fixed output fields. It rejects a layout where a position is both
 * dynamic and fixed. generateFormattedFlowIn splits an incoming record, by separator in getField
 * or by configured widths in splitRecord, then checks each position with checkField and
 * checkPattern or with checkFixedFieldIn. generateFormattedRecord works the other way, through
 * formatProperty and addFill, then joins the fields with decorator, separator and final character.
 * getRecordFieldNum succeeds only after generateFormattedRecord has stored a positive field count.
 */
package it.zentera.infotracciati;

import it.zentera.gnp.dao.xml.infotracciati.InfoFields;
import it.zentera.gnp.dao.xml.infotracciati.InfoFieldsIn;
import it.zentera.gnp.dao.xml.infotracciati.InfoFieldsOut;
import it.zentera.gnp.dao.xml.infotracciati.InfoFill;
import it.zentera.infotracciati.exception.BadFieldFormatException;
import it.zentera.infotracciati.exception.BadFlowException;
import it.zentera.infotracciati.exception.BadPositionException;
import it.zentera.infotracciati.exception.BadRecordFormatException;
import it.zentera.infotracciati.exception.GenericException;
import it.zentera.infotracciati.exception.IllegalOperationException;
import it.zentera.infotracciati.exception.NotValidXMLException;
import it.zentera.infotracciati.formatter.Formatter;
import it.zentera.infotracciati.object.InfoTracciatiFlowIn;
import it.zentera.infotracciati.xao.InfoTracciatiXAO;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.regex.Pattern;

/**
 * Holds the layout maps read once in the constructor. Each public call only reads them, except
 * generateFormattedRecord, which also writes recordFieldNum.
 */
public class FlowMaker
{
    /**
     * Pattern type codes compared against InfoFields.getPatternType(). Any other code makes
     * checkPattern mark the field invalid and makes formatProperty throw.
     */
    private static final int PATTERN_TYPE_CONSTANT = 1;
    private static final int PATTERN_TYPE_DATE = 2;
    private static final int PATTERN_TYPE_NUMBER = 3;
    private static final int PATTERN_TYPE_REGEX = 4;

    /**
     * Fill positions read from InfoFill and matched case-insensitively, so "dx" and "Dx" both mean
     * padding on the right. SX means padding on the left.
     */
    private static String FILL_DX = "DX";
    private static String FILL_SX = "SX";
    private InfoTracciatiXAO xao;
    /**
     * Dynamic fields: position to InfoFields, carrying the property name, length, pattern and
     * fill. Both directions use this map.
     */
    private Map dynamicFieldsMap;
    /**
     * Fixed input positions map to InfoFieldsIn. Their value must appear literally in the incoming
     * record.
     */
    private Map fixedFieldsMapIn;
    /**
     * Fixed output positions map to InfoFieldsOut. Their value is written as it is, with no
     * validation or fill.
     */
    private Map fixedFieldsMapOut;
    /**
     * Stays 0 until generateFormattedRecord runs. getRecordFieldNum uses it to tell whether an
     * output record has been built.
     */
    private int recordFieldNum;

    /**
     * Il costruttore recupera i valori necessari della classe
     * dal file di cofigurazione e dal nome del tracciato.
     *
     * @param fileName
     * @param flusso
     * @throws GenericException
     * @throws NotValidXMLException
     * @throws BadFlowException
     */
    public FlowMaker(String fileName,
            String flusso)
        throws GenericException, NotValidXMLException, BadFlowException
    {
        // The maps must be loaded before the two validation calls below, because both read them.
        this.xao = new InfoTracciatiXAO(flusso, fileName);
        this.dynamicFieldsMap = xao.getDynamicFieldsMap();
        this.fixedFieldsMapIn = xao.getFixedFieldsMapIn();
        this.fixedFieldsMapOut = xao.getFixedFieldsMapOut();
        // Validation runs after the maps are loaded. The loops in both generate methods rely on
        // each position belonging to one map only: they test the dynamic map first and would
        // silently ignore a clashing fixed entry.
        this.validatePositionFlowIn();
        this.validatePositionFlowOut();
    }

    /**
     * Restituisce il record .
     * Nel caso in cui validate è a false non effettua nessun controllo formale.
     *
     * @param record
     * @param validate
     * @return
     * @throws BadRecordFormatException
     *             in caso di errore generato dalla struttura del record
     * @throws GenericException
     * @throws NotValidXMLException
     *
     */
    public InfoTracciatiFlowIn generateFormattedFlowIn(String record,
            boolean validate)
        throws BadRecordFormatException,
            GenericException, NotValidXMLException
    {
        Map fieldMap = new HashMap();
        boolean isValid = true;
        Object property = null;
        boolean propertyValid = false;
        InfoFields infoFields = null;
        InfoFieldsIn infoFieldsIn = null;
        InfoTracciatiFlowIn infoRecordField = null;
        // A configured length or field count of 0 turns off the matching check below. Layouts with
        // no fixed size can therefore pass records of any length.
        int recordLength = xao.getRecordLegth();
        int recordsFieldNum = xao.getFieldsNum();

        // The length is checked on the raw record, before splitRecord strips decorator characters.
        // A configured length therefore includes any quotes or other decorators.
        if ((recordLength != 0)
                && (record.length() != recordLength))
        {
            throw new BadRecordFormatException(
                    "Lunghezza record errato : " + record.length());
        }

        String[] recordFields = splitRecord(record,
                xao.getSeparator(), xao.getDecorator(),
                xao.getRecordFinalChar());

        // Example: a layout with 4 fields and the record "a;b;c" gives 3 tokens, so it is rejected
        // here before any field is read.
        if ((recordsFieldNum != 0)
                && (recordFields.length != recordsFieldNum))
        {
            throw new BadRecordFormatException(
                    "Numero campi record errato : " + recordFields.length);
        }

        FormattedProperty formattedProperty = new FormattedProperty();

        // Positions run from 1, while recordFields is indexed from 0, hence recordFields[i - 1]. A
        // new InfoTracciatiFlowIn is built for each position, and only the one from the last pass
        // is returned.
        for (int i = 1; i <= recordsFieldNum; i++)
        {
            infoRecordField = new InfoTracciatiFlowIn();
            Integer currPos = new Integer(i);

            if (dynamicFieldsMap.containsKey(currPos))
            {
                infoFields = (InfoFields) dynamicFieldsMap.get(currPos);

                // With validation on, the stored value may be a Date or a Long, depending on the
                // pattern type chosen in checkPattern. Without validation, every value stays the
                // raw string.
                if (validate)
                {
                    formattedProperty = this.checkField(recordFields[i - 1],
                            infoFields);

                    if (!formattedProperty.isPropertyValid)
                    {
                        isValid = false;
                    }

                    property = formattedProperty.formattedProperty;
                    propertyValid = formattedProperty.isPropertyValid;
                }
                else
                {
                    property = recordFields[i - 1];
                    propertyValid = true;
                }

                // Dynamic values are stored under InfoFields.getValue(), which acts as the
                // property name. Fixed fields are stored under getPropertyName() instead.
                fieldMap.put(infoFields.getValue(), property);

                // Stops at the first invalid field. fieldMap then holds every field up to and
                // including the failing one, and koPropertyName names that field. Later positions
                // are never read.
                if (!isValid)
                {
                    infoRecordField.setValid(false);
                    infoRecordField.setFieldsMap(fieldMap);
                    infoRecordField.setKoPropertyName(infoFields.getValue());

                    break;
                }
            }
            else if (fixedFieldsMapIn.containsKey(currPos))
            {
                infoFieldsIn = (InfoFieldsIn) fixedFieldsMapIn.get(currPos);

                if (validate)
                {
                    // A fixed input field is valid only when the record holds exactly the
                    // configured value. No length, fill or pattern rules apply to it.
                    formattedProperty = this.checkFixedFieldIn(recordFields[i - 1],
                            infoFieldsIn.getValue());

                    if (!formattedProperty.isPropertyValid)
                    {
                        isValid = false;
                    }

                    property = formattedProperty.formattedProperty;
                    propertyValid = formattedProperty.isPropertyValid;
                }
                else
                {
                    property = recordFields[i - 1];
                    propertyValid = true;
                }

                fieldMap.put(infoFieldsIn.getPropertyName(), property);

                if (!isValid)
                {
                    infoRecordField.setValid(false);
                    infoRecordField.setFieldsMap(fieldMap);
                    infoRecordField.setKoPropertyName(infoFieldsIn.getPropertyName());

                    break;
                }
            } else
            {
                // A position covered by neither map means the layout is incomplete. That is
                // treated as a record error, not a configuration error.
                throw new BadRecordFormatException(
                        "Le posizioni indicate nel file xml sono errate");
            }
        }

        // Applies the final validity and map on both paths: the normal end of the loop and the
        // break after an invalid field.
        infoRecordField.setValid(isValid);
        infoRecordField.setFieldsMap(fieldMap);

        return infoRecordField;
    }

	/**
	 * Makes sure that no position is declared both as a dynamic field and as a fixed input field.
	 * The output side is checked by validatePositionFlowOut.
	 */
	private void validatePositionFlowIn() throws NotValidXMLException
	{
		Integer position;

		for (Iterator iter = dynamicFieldsMap.keySet().iterator(); iter.hasNext(); )
		{
			position = (Integer)iter.next();

			if (fixedFieldsMapIn.containsKey(position))
			{
				throw new NotValidXMLException("La posizione " + position + "è contenuta sia tra i campi dinamici" +
								               " che tra i campi fissi");
			}
		}
	}

	/**
	 * Viene effettuato il controllo formale del campo in base al tipo di
	 * formato (Pattern). V. {@link #checkField(String,InfoFields)}).
	 *
	 * @param  String recordField, String pattern, int patternType
	 * @return FormattedProperty formattedProperty
	 * @throws GenericException Eccezione di tipo generico
	 */
	private FormattedProperty checkPattern(String recordField,
			String pattern,
			int patternType) throws GenericException
	{
            // Returns the value to store and whether it passed. A failed check yields the raw
            // string with false, and only a date conversion failure throws.
            FormattedProperty formattedProperty = null;

            // With no pattern, any type except NUMBER accepts the value unchanged. NUMBER never
            // uses a pattern, so it is still checked as a number.
            if (Formatter.isNull(pattern)
                            && patternType != PATTERN_TYPE_NUMBER)
            {
                formattedProperty = new FormattedProperty(recordField, true);
            }
            else
            {
                switch (patternType)
                {

                    case PATTERN_TYPE_CONSTANT:
                        if (Formatter.checkConstantString(recordField,
                                pattern))
                        {
                            formattedProperty = new FormattedProperty(recordField, true);
                        }
                        else
                        {
                            formattedProperty = new FormattedProperty(recordField, false);
                        }
                        break;

                    case PATTERN_TYPE_DATE:
                        if (Formatter.checkDataisOk(recordField,
                                pattern))
                        {
                            try
                            {
                                // A date that passes checkDataisOk is stored as a Date built with
                                // the same pattern. If that conversion throws anyway, it is
                                // wrapped in a GenericException instead of being reported as an
                                // invalid field.
                                formattedProperty = new FormattedProperty(Formatter.toDate(recordField, pattern), true);
                            }
                            catch (Exception ex)
                            {
                                ex.printStackTrace();
                                throw new GenericException(ex);
                            }
                        }
                        else
                        {
                            formattedProperty = new FormattedProperty(recordField, false);
                        }
                        break;

                    case PATTERN_TYPE_NUMBER:
                        if (Formatter.verifica_Num(recordField))
                        {
                            // A numeric field is stored as a Long. For example "00042", once
                            // removeFill has stripped the zeros, becomes 42.
                            formattedProperty = new FormattedProperty(new Long(recordField), true);
                        }
                        else
                        {
                            formattedProperty = new FormattedProperty(recordField, false);
                        }
                        break;

                    case PATTERN_TYPE_REGEX:
                        if (Formatter.verificaPattern(recordField,
                                pattern))
                        {
                            formattedProperty = new FormattedProperty(recordField, true);
                        }
                        else
                        {
                            formattedProperty = new FormattedProperty(recordField, false);
                        }
                        break;

                    default:
                        formattedProperty = new FormattedProperty(recordField, false);
                        break;

                }
            }

            return formattedProperty;
	}

	/**
	 * Viene effettuato il controllo formale del campo relativo
	 * al record in Entrata attraverso l'invocazione di
	 * {@link #checkPattern(String,String,int)}).
	 *
	 * @see #checkPattern(String, String, int)
	 * @param  String recordField, InfoFields info
	 * @return FormattedProperty formattedProperty
	 */
	private FormattedProperty checkField(String recordField, InfoFields info)
			throws GenericException
	{
            // Runs the checks in a fixed order: length limits, then the mandatory or empty rule,
            // then fill removal, then the pattern check.
            FormattedProperty formattedProperty = new FormattedProperty();

            // Lengths are measured before removeFill, so the padded width is what counts. A
            // maxFieldLength of 0 means no upper bound. For example, with a maximum of 5 the value
            // "123456" is rejected.
            if (!Formatter.checkFieldLength(recordField,
                    info.getFieldLength())
                    || (info.getMaxFieldLength() != 0
                    && recordField.length() > info.getMaxFieldLength()))
            {
                formattedProperty = new FormattedProperty(recordField, false);
            }
            else
            {
                // An optional field that Formatter.isNull reports as empty is accepted as it is,
                // skipping fill removal and the pattern check.
                if (info.isMandatory() || !Formatter.isNull(recordField))
                {

                    // Padding must come off before the pattern check. For example, "00042" padded
                    // with "0" on SX is checked as "42".
                    if (info.getFill())
                    {
                        recordField = this.removeFill(recordField,
                                info);
                    }

                    formattedProperty = this.checkPattern(recordField,
                            info.getPattern(), info.getPatternType());
                }
                else
                {
                    formattedProperty = new FormattedProperty(recordField, true);
                }
            }

            return formattedProperty;
	}

	/**
	 * Il metodo si occupa della formattazione/validazione del record in uscita.V.
	 * {@link #formatProperty(Object, InfoFields)}.
	 *
	 */
	public String generateFormattedRecord(Map fieldsMapArgument,
			boolean validate)
             throws BadFieldFormatException, BadPositionException
	{
            // Builds one output record from fieldsMapArgument, walking positions 1 to the
            // configured field count. Unlike the input side, it throws on the first bad field
            // instead of returning a validity flag.
            int fieldNum = xao.getFieldsNum();

            // Storing the count here is what later lets getRecordFieldNum succeed.
            recordFieldNum = fieldNum;
            Integer currPos = null;
            StringBuffer recordResult = new StringBuffer();
            Object value = null;
            String separator = xao.getSeparator();
            String decorator = xao.getDecorator();
            String recordFinalChar = xao.getRecordFinalChar();

            if (fieldsMapArgument == null
                    || fieldsMapArgument.size() == 0)
            {
                throw new IllegalArgumentException(
                        "La mappa argomento non è valorizzata ");
            }

            String formattedProperty = new String();

            for (int i = 1; i <= fieldNum; i++)
            {
                currPos = new Integer(i);

                if (dynamicFieldsMap.containsKey(currPos))
                {
                    InfoFields infoFields = (InfoFields) dynamicFieldsMap.get(currPos);

                    // A missing key is an error, but a key present with a null value is allowed
                    // and is written as an empty string.
                    if (!fieldsMapArgument.containsKey(infoFields.getValue()))
                    {
                        throw new IllegalArgumentException("La proprietà "
                                + infoFields.getValue()
                                + "non è presente nella mappa argomento del metodo");
                    }

                    value = fieldsMapArgument.get(infoFields.getValue());

                    if (value == null)
                    {
                        value = "";
                    }

                    // With validation off, only toString() is used. A Date is then written in its
                    // default string form, not in the configured pattern.
                    if (validate)
                    {
                        formattedProperty = this.formatProperty(value,
                                infoFields);
                    }
                    else
                    {
                        formattedProperty = value.toString();
                    }

                    // Fill is added after formatting, so the padding is not part of the pattern
                    // check. For example, the number 42 with length 5 and fill "0" on SX becomes
                    // "00042".
                    if (infoFields.getFill())
                    {
                        formattedProperty = this.addFill(formattedProperty,
                                infoFields);
                    }

                    // Each field is wrapped in the decorator on both sides. The last field is
                    // followed by recordFinalChar, and every other field by the separator. For
                    // example, with decorator ", separator ; and final char # the fields A and B
                    // give "A";"B"#.
                    if (i == fieldNum)
                    {

                        formattedProperty = (new StringBuffer(String.valueOf(decorator))).append(formattedProperty).append(decorator).append(recordFinalChar).toString();
                    }
                    else
                    {
                        formattedProperty = (new StringBuffer(String.valueOf(decorator))).append(formattedProperty).append(decorator).append(separator).toString();
                    }

                    recordResult.append(formattedProperty);
                }
                else if (fixedFieldsMapOut.containsKey(currPos))
                {
                    // Fixed output values get the same decorator and separator treatment as
                    // dynamic fields, but no fill or validation.
                    InfoFieldsOut infoFieldsOut = (InfoFieldsOut) fixedFieldsMapOut.get(currPos);

                    value = infoFieldsOut.getValue();

                    if (value == null
                            || value.toString().length() == 0)
                    {
                        value = new String();
                    }

                    if (i == fieldNum)
                    {
                        value = new StringBuffer(String.valueOf(decorator)).
                                append(value).append(decorator).append(recordFinalChar).
                                toString();
                        recordResult.append(value);
                    }
                    else
                    {
                        value = new StringBuffer(String.valueOf(decorator)).
                                append(value).append(decorator).append(separator).
                                toString();
                        recordResult.append(value);
                    }
                }
                else
                {
                    // Every position up to the field count must be configured on the output side.
                    // A gap stops the whole record.
                    throw new BadPositionException(
                            "Errore di configurazione per il campo in posizione:"
                            + i);
                }
            }

            return recordResult.toString();
	}

	/**
	 * Same overlap check as validatePositionFlowIn, but against the fixed output map.
	 */
	private void validatePositionFlowOut() throws NotValidXMLException
	{
		Integer position;

		for (Iterator iter = dynamicFieldsMap.keySet().iterator(); iter.hasNext(); )
		{
			position = (Integer)iter.next();

			if (fixedFieldsMapOut.containsKey(position))
			{
				throw new NotValidXMLException("La posizione " + position + "è contenuta sia tra i campi dinamici" +
								               " che tra i campi fissi");
			}
		}
	}

	/**
	 * Returns the string to write for one dynamic field, or throws BadFieldFormatException naming
	 * the property. It is the output-side counterpart of checkPattern.
	 */
	private String formatProperty(Object value,
			InfoFields infoFields) throws BadFieldFormatException
	{
            String formatProperty = null;
            int patternType = infoFields.getPatternType();

            // The value passes unchanged when there is no pattern (except NUMBER) or when an
            // optional field is empty. Mandatory empty fields still go through the pattern check.
            if ((Formatter.isNull(infoFields.getPattern())
                    && patternType != PATTERN_TYPE_NUMBER)
                    || (!infoFields.getMandatory()
                    && Formatter.isNull(value.toString())))
            {
                formatProperty = value.toString();
            }
            else
            {
                switch (patternType)
                {

                    case PATTERN_TYPE_CONSTANT:

                        if (Formatter.checkConstantString((String) value,
                                infoFields.getPattern()))
                        {
                            formatProperty = (String) value;
                        }
                        else
                        {
                            throw new BadFieldFormatException(
                                    "Formato del campo errato : "
                                    + infoFields.getValue());
                        }
                        break;

                    case PATTERN_TYPE_DATE:

                        // For dates the value is expected to be a Date object. It is formatted
                        // with the pattern, and the resulting string is checked again against the
                        // same pattern.
                        String date = null;

                        if (Formatter.verificaData(value))
                        {
                            date = Formatter.dateToString((Date) value,
                                    infoFields.getPattern());

                            if (Formatter.checkDataisOk(date,
                                    infoFields.getPattern()))
                            {
                                formatProperty = date;
                            }
                            else
                            {
                                throw new BadFieldFormatException(
                                        "Formato del campo errato : "
                                        + infoFields.getValue());
                            }
                        }
                        else
                        {
                            throw new BadFieldFormatException(
                                    "Il tipo del campo è errato : "
                                    + infoFields.getValue());
                        }
                        break;

                    case PATTERN_TYPE_NUMBER:

                        // The number check works on the string form, so a Long, an Integer or a
                        // numeric String all pass the same way.
                        if (Formatter.verifica_Num(value.toString()))
                        {
                            formatProperty = value.toString();
                        }
                        else
                        {
                            throw new BadFieldFormatException(
                                    "Formato del campo errato : "
                                    + infoFields.getValue());
                        }
                        break;

                    case PATTERN_TYPE_REGEX:

                        if (Formatter.verificaPattern(value.toString(),
                                infoFields.getPattern()))
                        {
                            formatProperty = value.toString();
                        }
                        else
                        {
                            throw new BadFieldFormatException(
                                    "Formato del campo errato : "
                                    + infoFields.getValue());
                        }
                        break;

                    default:
                        throw new BadFieldFormatException(
                                "Tipo pattern non supportato : "
                                + patternType
                                + " per la proprietà "
                                + infoFields.getValue());

                }
            }

            return formatProperty;
	}

	/**
	 * Classe interna di appoggio.
	 *
	 *
	 */
	class FormattedProperty
	{
		Object formattedProperty;
		boolean isPropertyValid;

		/**
		 * Used only as a placeholder before the real result is assigned.
		 */
		FormattedProperty ()
		{
			;
		}

		FormattedProperty (Object formattedProperty, boolean isPropertyValid)
		{
			this.formattedProperty = formattedProperty;
			this.isPropertyValid = isPropertyValid;
		}
	}

	/**
	 * Pads a field up to InfoFields.getFieldLength() with the fill value, on the right for DX or
	 * on the left for SX. Fields already at or over the length come back unchanged, since nothing
	 * is cut.
	 */
	private String addFill(String field, InfoFields infoFields)
	{
            InfoFill infoFill = infoFields.getInfoFill();
            String fillPosition = infoFill.getFillPosition();
            String fillValue = infoFill.getFillValue();
            String result = field;
            StringBuffer fill = new StringBuffer();

            // Example: "42" with length 5 needs 3 more characters, so "0" with SX gives "00042".
            // The fill value is appended once per missing character.
            if (field.length() < infoFields.getFieldLength())
            {
                int fillToAdd = infoFields.getFieldLength() - field.length();

                for (int i = 0; i < fillToAdd; i++)
                {
                    fill.append(fillValue);
                }

                if (fillPosition.equalsIgnoreCase(FILL_DX))
                {
                    result = result + fill.toString();

                    return result;
                }

                if (fillPosition.equalsIgnoreCase(FILL_SX))
                {
                    result = fill.toString() + result;

                    return result;
                }

                // A fill position other than DX or SX leaves the field unpadded.
                return result;
            }
            else
            {

                return result;
            }
	}

	/**
	 * Removes the padding addFill puts on the side of the fill position: with fill "0" and SX,
	 * "00100" becomes "100". A numeric field keeps its last character, so "000000" reads 0. Any
	 * other position leaves the field as it is.
	 */
	private String removeFill(String field, InfoFields infoFields)
	{
            InfoFill infoFill = infoFields.getInfoFill();
            // Pattern.quote makes the fill value match literally, so a fill like "." or "*" does
            // not act as a regex. The group with + strips any number of repeats.
            String fill = "(" + Pattern.quote(infoFill.getFillValue()) + ")+";
            boolean numero = infoFields.getPatternType() == PATTERN_TYPE_NUMBER;

            if (infoFill.getFillPosition().equalsIgnoreCase(FILL_DX))
            {
                // For numbers on the DX side, the lookbehind requires one character before the
                // padding. "000" therefore keeps its first character and stays "0", not "".
                return field.replaceFirst((numero ? "(?<=.)" : "") + fill + "$", "");
            }

            if (infoFill.getFillPosition().equalsIgnoreCase(FILL_SX))
            {
                return field.replaceFirst("^" + fill + (numero ? "(?=.)" : ""), "");
            }

            return field;
	}

	/**
	 * The second argument is the configured constant from InfoFieldsIn.getValue(). The record
	 * value must match it, as checked by Formatter.checkConstantString.
	 */
	private FormattedProperty checkFixedFieldIn(String propertyValue, String propertyName)
	{
		if (Formatter.checkConstantString(propertyValue, propertyName))
		{
			return new FormattedProperty(propertyValue, true);
		}
		else
		{
			return new FormattedProperty(propertyValue, false);
		}
	}


	/**
	 * Returns the field count stored by the last generateFormattedRecord call. Before any such
	 * call it is 0, so the exception is thrown.
	 */
	public int getRecordFieldNum() throws IllegalOperationException
	{
		if (recordFieldNum > 0)
		{
			return recordFieldNum;
		}

		throw new IllegalOperationException("Operazione non consentita per la formattazione" +
				                            "del flusso in ingresso");
	}


	/**
	 * Suddivide il record in array .
	 *
	 */
	private String[] splitRecord(String record,
			String separator,
			String decorator,
			String recordFinalChar) throws NotValidXMLException
	{
            // Splits by configured field widths when there is no separator, and otherwise
            // delegates to getField.
            String[] result = (String[]) null;

            if (!Formatter.isNull(decorator))
            {
                // The decorator is placed inside a character class, so each of its characters is
                // removed from anywhere in the record, including from inside field values.
                record = record.replaceAll("[" + decorator + "]", "");
            }

            if (Formatter.isNull(separator))
            {
                int numRecordFields = xao.getFieldsNum();
                int recordL = xao.getRecordLegth();
                result = new String[numRecordFields];

                // Maps each position to its field width as a Long. The record is cut in position
                // order. For example, widths 3, 5 and 2 cut "ABC12345XY" into "ABC", "12345" and
                // "XY".
                Map infoFieldsMap = xao.getInfoFieldsMap();

                int currPos = 0;

                if (infoFieldsMap.size() != numRecordFields)
                {
                    throw new NotValidXMLException("Campi mancanti nei DynamicField!");
                }

                for (int i = 1; i <= numRecordFields; i++)
                {
                    Integer fieldPosition = new Integer(i);

                    if (infoFieldsMap.containsKey(fieldPosition))
                    {
                        int fieldL = ((Long) infoFieldsMap.get(fieldPosition)).intValue();

                        // Checked before each cut, so a layout whose widths add up to more than
                        // the record length fails here instead of inside substring.
                        if (currPos + fieldL > recordL)
                        {
                            throw new NotValidXMLException("La somma della lunghezza dei campi supera la lunghezza complessiva " +
                                    "del tracciato!");
                        }

                        if (fieldL == 0)
                        {
                            throw new NotValidXMLException("Esistono uno o più lunghezze di campi non valorizzate. La " +
                                    "Lunghezza dei campi è obbligatoria per tracciati senza separatore");
                        }

                        result[i - 1] = record.substring(currPos,
                                currPos + fieldL);
                        // currPos marks where the next field starts. Any characters after the last
                        // field are ignored.
                        currPos = currPos + fieldL;
                    }
                }

                return result;
            }
            else
            {
                result = this.getField(record, separator, recordFinalChar);
            }

            return result;
	}

	/**
	 * Suddivide il record in array utilizzando il separatore.
	 *
	 */
	private String[] getField(String record, String separator,
			String recordFinalChar)
	{
            String[] result = (String[]) null;
            // Putting a space before each separator gives every token a trailing character.
            // StringTokenizer would otherwise skip empty fields, and the trailing space is the one
            // character cut off below.
            record = record.replaceAll("[" + separator + "]",
                    " " + separator);
            List token = new ArrayList();

            StringTokenizer tokenizer = new StringTokenizer(record, separator);

            while (tokenizer.hasMoreTokens())
            {
                String tok = tokenizer.nextToken();
                // The last token is skipped unless the record ends with the separator. It has no
                // added space to drop, so it is taken separately below.
                if (tokenizer.hasMoreTokens() || record.endsWith(separator))
                {
                    token.add(tok.subSequence(0, tok.length() - 1));
                }
            }

            // Without a final char, the last field is everything after the last separator.
            if (Formatter.isNull(recordFinalChar))
            {
                int lastIndexSeparator = record.lastIndexOf(separator);
                token.add(record.substring(lastIndexSeparator + 1,
                        record.length()));
            }
            else
            {
                // When the final char is the separator itself, the loop has already taken every
                // field, because the record ends with it. Otherwise the last field runs from the
                // last separator to the first occurrence of the final char. For example, "a;b#"
                // gives "b".
                if (!recordFinalChar.equals(separator))
                {
                    int lastIndexSeparator = record.lastIndexOf(separator);
                    int indexOfRecordFinalChar = record.indexOf(recordFinalChar);
                    token.add(record.substring(lastIndexSeparator + 1, indexOfRecordFinalChar));
                }
            }

            result = new String[token.size()];
            result = (String[]) token.toArray(result);

            return result;
	}
}

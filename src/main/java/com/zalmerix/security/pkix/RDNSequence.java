package com.zalmerix.security.pkix;

import com.zalmerix.locale.Resources;
import com.zalmerix.security.asn1.ASN1ParsingException;
import com.zalmerix.security.asn1.ASN1SequenceOf;

/**
 * This class implements the ASN.1 RDNSequence type.
 */
public class RDNSequence extends ASN1SequenceOf
{

    public RDNSequence()
    {
        super(new RelativeDistinguishedName());
    }

    /**
     * Constructs the distinguished name from a string in U.S. ASCII-encoded 
     * LDAP textual format 
     *
     * <p>A backslash drops itself and keeps the following character.
     * The value part of a name-component may be wrapped in quotes to
     * keep leading or trailing spaces or separators, as e.g. in
     * CN="John Doe, Jr",OU=Sales,O=Acme.
     *
     * @param name A Distinguished Name in LDAP textual format.
     */
    public RDNSequence(String name) throws ASN1ParsingException
    {
        this();

        // The parser edits this array in place when it removes escape backslashes, so a copy of
        // the string is used.
        char[] buf = name.toCharArray();
        // One-element arrays act as in/out cursors: from is the next parse position and to is the
        // logical end, which shrinks when escapes are removed.
        int[] from = new int[1];
        int[] to = new int[1];
        from[0] = 0;
        to[0] = buf.length;
        RelativeDistinguishedName curRDN;
        while ((curRDN = parseNameComp(buf, from, to)) != null) {
            this.addItem(curRDN);
            // This steps past the ',' or ';' that ended the component. At the end of the buffer it
            // only moves beyond to, and the next parse returns null.
            from[0]++;
        }
    }

    /**
     * Constructs a distinguished name from parallel lists of the standard
     * abbreviations used to represent attribute types, and their values
     *
     * I.E. types={"CN","OU","O","C"},values={"John Doe","Sales","Acme","US"}
     * represents...
     *
     * CN=John Doe,OU=Sales,O=Acme,C=US
     */
    public RDNSequence(String[] types, String[] values) throws ASN1ParsingException
    {
        this();

        // Empty or null values are skipped, so types and values must be parallel. types must be at
        // least as long as values.
        for (int i = 0; i < values.length; i++) {
            if (values[i] != null && values[i].length() > 0 ) {
                this.addItem(new RelativeDistinguishedName(types[i],values[i]));
            }
        }
    }

    public String toString() {
        final int n = this.size();
        // The capacity is only a guess of about 20 characters per RDN.
        StringBuffer sb = new StringBuffer(20*n);
        for (int i = 0; i < n; i++) {    
            sb.append(this.getItem(i).toString()).append(", ");
        }
        if (sb.length()>0) {
           // An empty sequence gives an empty string, so nothing is cut.
           sb.setLength(sb.length()-2);  // discard last two characters, the ", "
        }
        return sb.toString();
    }

    private static final RelativeDistinguishedName parseNameComp(char[] buf, int[] from, int[] to)
        throws ASN1ParsingException
    {
        RelativeDistinguishedName rdn = new RelativeDistinguishedName();
        AttributeTypeAndValue attribTyVal;
        while ((attribTyVal = parseAttribute(buf, from, to)) != null) {
            rdn.addItem(attribTyVal);
            // A '+' joins several attributes into one multi-valued RDN. Any other stop ends the
            // RDN.
            if (from[0] < to[0] && buf[from[0]] == '+') from[0]++;
            else break;
        }
        // null tells the caller there are no more components.
        return (rdn.size() > 0 ? rdn : null);
    }

    /***************************************************************
     * Parses an attribute, e.g. C=US
     *
     * @param buf  character array containing the data being parsed
     * @param from array containing the place to start parsing
     *              this is updated after the parse completes to indicate
     *              where the next parse should begin
     * @param to   array containing the place examination of the buf array
     *              should stop
     ***************************************************************
     */
    private static final AttributeTypeAndValue parseAttribute(char[] buf, int[] from, int[] to)
        throws ASN1ParsingException {
        String attrib = parseKey(buf, from, to); // parse <attrKey>
        if (attrib == null) return null;

        // This skips the '='. parseKey left from pointing at it.
        from[0]++; // skip "="   "CN = John"
        String attrVal = parseValue(buf, from, to);

        // attrVal may be null when the value is empty or missing.
        return new AttributeTypeAndValue(attrib, attrVal);
    }

    private static final String parseKey(char[] buf, int[] from, int[] to)
    {
        // skip leading whitespace
        int curpos = from[0];
        int last = to[0];
        while (curpos < last && Character.isWhitespace(buf[curpos])) curpos++;

        // anything left?
        if (curpos >= last) return null;

        int startpos = curpos;

        // find the next equal sign

        while(curpos < last && buf[curpos] != '=' &&
            buf[curpos] != ';' && buf[curpos] != ',' && buf[curpos] != '+') {
            curpos++;
        }

        if (curpos < last && buf[curpos] == '=') {
            from[0] = curpos;
            curpos--;
            while (curpos > startpos && Character.isWhitespace(buf[curpos])) curpos--;
            return new String(buf, startpos, curpos - startpos + 1);
        } else {
            // The exception is unchecked, so callers that only catch ASN1ParsingException will not
            // catch it.
            throw new IllegalArgumentException(Resources.getMessage("231"));
        }
    }

    /**
     * chars can appear in the input buffer like two ways.
     * First of all, they could be surrounded by the quotes. In this case
     * whitespace after the closing quote is skipped.
     * In another case the value continues up to the comma, semicolon or plus sign.
     * Plus the leading and trailing whitespaces are also ignored.
     */
    private static final String parseValue(char[] buf, int[] from, int[] to) {
        int curpos = from[0];
        int last = to[0];
        // skip leading whitespace
        while (curpos < last && Character.isWhitespace(buf[curpos])) curpos++;

        if (curpos >= last) {
            from[0] = curpos;
            return null;
        }

        boolean isQuoted;
        int startpos, endpos;

        // is the data contained in quotes or not?
        if (buf[curpos] == '"') {
            isQuoted = true;
            startpos = curpos + 1;
        } else {
            isQuoted = false;
            startpos = curpos;
        }

        int skipLen = -1;

        // either search for end-of-quotes or second-quote
        if (isQuoted) {

            // search for the terminating quote
            curpos++;
            // startpos is set again after the quote, which gives the same value as set above.
            startpos = curpos;
            while (curpos < last && buf[curpos] != '"') {
                if (buf[curpos] == '\\') {
                    // skip specials
                    last--; // shrink down
                    // The backslash is removed by shifting the rest of the buffer left one place.
                    // The escaped character is kept and not treated as a terminator.
                    System.arraycopy(buf, curpos+1, buf, curpos, last - curpos);
                }

                curpos++;
            }
            if (curpos < last) {            // found!
                endpos = curpos;
                // The closing quote is stepped over. The next character is left for the caller.
                curpos++;
                // skip trailing whitespace
                while (curpos < last && Character.isWhitespace(buf[curpos])) curpos++;
            } else {
                // if we reached the end of the buffer,
                // and the endpoint of the quoted string
                // was never found, we have a problem...
                throw new IllegalArgumentException(Resources.getMessage("232"));
            }
        } else {

            while (curpos < last && buf[curpos] != ','
                    && buf[curpos] != ';' && buf[curpos] != '+') {
                if (buf[curpos] == '\\') {                
                    // skip specials
                    last--; // shrink down
                    // Shifting at curpos means the next loop step skips the escaped character, so
                    // "\," stays in the value.
                    System.arraycopy(buf, curpos+1, buf, curpos, last - curpos);
                    // an escaped space is kept even at the end of the value
                    if (buf[curpos] == ' ') skipLen = curpos;
                }
                curpos++;
            }
            // This is the last character before the terminator. Spaces are trimmed back from here,
            // and then the index is made exclusive again.
            endpos = curpos - 1;
            while (endpos > skipLen && Character.isWhitespace(buf[endpos])) endpos--;
            endpos++;
        }

        from[0] = curpos;   // give info where the next parsing continues
        // last may have shrunk because of escapes. It is passed on so that later parses ignore the
        // stale tail.
        to[0] = last;       // give info the end of the data

        // An empty value gives null, for example "CN=" or "CN=\"\"".
        return (endpos > startpos ?
                new String(buf, startpos, endpos - startpos)
                : null);
    }

    public String toString(int maxLen) {
        // The trailing ", " is cut, and then the text is cut to maxLen if it is longer.
        StringBuffer sb = new StringBuffer(maxLen + size()*20);
        for (int i = 0; i < this.size(); i++) {    
            sb.append(this.getItem(i).toString()).append(", ");
        }
        if (sb.length() > 0) sb.setLength(sb.length()-2);  // discard the trailing ", "
        if (sb.length() > maxLen) sb.setLength(maxLen);
        return sb.toString();

    }
}

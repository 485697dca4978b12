/*
 * Static string helpers: ASCII character tests, reading a dotted host name from the front of a
 * string, null and blank handling, whitespace collapsing with case folding for strings and URIs,
 * and joining, merging and comparing string arrays. getDomainRFC1034 walks dot-separated labels,
 * and getDomainLabel reads each one from the front of a StringBuffer that the caller then
 * shortens. The array normalizers rewrite their argument in place.
 */
package com.sap.esi.uddi.sr.cs.utils;

import com.sap.esi.uddi.sr.cs.api.types.Description;
import com.sap.i18n.text.Utf16String;
import com.sap.tc.logging.Location;
import com.sap.tc.logging.Severity;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.Locale;

public class StringUtil {
    
    /**
     * Used only by normalize(URI), to trace text that no longer parses as a URI.
     */
    private final static Location location = Location.getLocation(StringUtil.class);
    
    /**
     * Accepts only ASCII 0 to 9, unlike Character.isDigit.
     */
    public static boolean isDigit(char c) {
        String digits = "0123456789";
        return -1 != digits.indexOf(c);
    }
    
    public static boolean isHexDigit(char c) {
        String hexDigits = "0123456789abcdefABCDEF";
        return -1 != hexDigits.indexOf(c);
    }
    
    public static boolean isLatinLetterUpper(char c) {
        if (c >= 'a' && c <= 'z') {
            return true;
        } 
        return false;
    }
    
    public static boolean isLatinLetterLower(char c) {
        if (c >= 'A' && c <= 'Z') {
            return true;
        } 
        return false;
    }
    
    /**
     * Between them the two helpers cover a to z and A to Z, so this is true for any ASCII letter.
     */
    public static boolean isLatinLetter(char c) {
        if (isLatinLetterLower(c)) {
            return true;
        }
        if (isLatinLetterUpper(c)) {
            return true;
        }
        return false;        
    }

    public static boolean isDigitOrLattinLetter(char c) {
        if (isLatinLetter(c)) {
            return true;
        }
        if (isDigit(c)) {
            return true;
        }
        return false;        
    }    

    public static String getDomainRFC1034(String s) {
        if (isNullOrBlank(s)) {
            return null;
        }
        
        StringBuffer b = new StringBuffer(s);
        StringBuffer r = new StringBuffer();
        s = getDomainLabel(b);
        if (null != s) {
            r.append(s);
            b.delete(0, s.length());
        } else {
            return null;
        }
        
        // At least a dot and one more char must remain, so "abc." gives "abc". A label that fails
        // sets s to null and ends the loop, so "a.1b" gives "a".
        while (null != s && 1 < b.length()) {
            if ('.'  == b.charAt(0)) {
                b.deleteCharAt(0);
            } else {
                break;
            }
            s = getDomainLabel(b);
            if (null != s) {
                r.append(".");
                r.append(s);
                b.delete(0, s.length());
            }
        }

        int len = r.length();
        if (1 > len) {
            return null;
        } else {
            return r.substring(0, len);
        }

    }
    
    /**
     * Reads a label from the front of s without changing s. It takes a letter, then letters,
     * digits and hyphens, drops trailing hyphens and cuts the result to 63 chars. For "ab-.c" the
     * scan stops at '.' with i at 3, steps back to 2, skips the hyphen and returns "ab".
     */
    private static String getDomainLabel(StringBuffer s) {
        final int DOMAIN_LABEL_MAX_LENGTH = 63;
        
        int i = 0;
        int len = s.length();
        if (len < 1) {
            return null;
        }
        char c = s.charAt(i);
        if (!StringUtil.isLatinLetter(c)) {
            return null;
        }
        if (++i < len) {
            c = s.charAt(i);
        } else {
            return s.substring(0, 1);
        }
        while(true) {
            if (i >= len) {
                break;
            }
            if (StringUtil.isDigitOrLattinLetter(c) || c == '-') {
            } else {
                break;
            }
            if(++i < len)
                c = s.charAt(i);
        }
        // The scan always leaves i one past the last accepted char.
        i--;
        // a label must not end with a hyphen
        while (s.charAt(i) == '-') {
            i--;
        }

        // An overlong label is cut rather than rejected; the caller then meets leftover chars that
        // are not a dot, and stops.
        if (i > DOMAIN_LABEL_MAX_LENGTH - 1 ) {
            i = DOMAIN_LABEL_MAX_LENGTH - 1;
        }

        return s.substring(0, i + 1);        
    }

    /**
     * Blank means empty after String.trim, which strips every char up to U+0020.
     */
    public static boolean isNullOrBlank(String s) {
        if(null == s) {
            return true;
        }
        
        if(0 == s.trim().length()) {
            return true;
        }
        return false;
    }
    
    /**
     * Only blank input is replaced here and in nullToEmpty; any other string comes back untrimmed.
     */
    public static String emptyToNull(String s) {
        if (isNullOrBlank(s)) {
                s = null;
        }
        return s;
    }

    public static String nullToEmpty(String s) {
        if (isNullOrBlank(s)) {
            s = "";
        }
        return s;
    }
    
    /**
     * Strips only trailing chars matching Character.isWhitespace; all-whitespace input gives "".
     */
    public static String rtrim(String s) {
        if (null == s) return null;
        for (int i = s.length() - 1; i >=0; i--) {
            if (!Character.isWhitespace(s.charAt(i))) {
                return s.substring(0,i+1);
            }
        }
        return "";
    }
    
    /**
     * Runs of whitespace become one space and the ends are trimmed before Utf16String.normalize
     * and foldCase, so "  A\tb " reaches them as "A b".
     */
    public static String normalize(String s) {
        if(s==null) return s;
        String text = s.replaceAll("\\s+"," ");
        text = text.trim();
        return Utf16String.foldCase(Utf16String.normalize(text));
    }
    
    /**
     * If the normalized text no longer parses as a URI, the error is traced and null is returned.
     */
    public static URI normalize(URI uri) {
        if(uri==null) return uri;
        String text = uri.toString().replaceAll("\\s+", " ");
        text = text.trim();
        text = Utf16String.foldCase(Utf16String.normalize(text));
        URI u = null;
        try {
             u = new URI(text);
        }catch (URISyntaxException e) {
            location.traceThrowableT(Severity.ERROR, "Error Message" + e.toString(), e);
        }
        return u;
    }
    
    /**
     * Each entry is replaced in place and the same array returned, so the caller's array changes
     * too.
     */
    public static URI[] normalize(URI[] s) {
        if(s==null) return null;
        for(int i=0;i < s.length;i++) {
            s[i] = normalize(s[i]);
        }
        return s;
    }
    
    public static String[] normalize(String[] s) {
        if(s==null) return null;
        for(int i=0;i < s.length;i++) {
            s[i] = normalize(s[i]);
        }
        return s;
    }

    /**
     * A null array gives 0; a null entry throws NullPointerException.
     */
    public static int getAllElementsLength(String[] s) {
        int length = 0;
        for(int i=0; (s!=null) && i < s.length; i++)
            length += s[i].length();
        return length;
    }

    /**
     * A null or empty array, or joined text that is empty as with {""}, gives null rather than "".
     */
    public static String concatenate(String[] s, String separator){
        StringBuffer buf = new StringBuffer();
        for(int i=0;(s!=null) && i < s.length;i++)  {
            if(i>0) buf.append(separator);
            buf.append(s[i]);
        }
        return (buf.length()>0) ? buf.toString(): null;
    }

    /**
     * firstElem is placed last: ("x", {"a","b"}, "/") gives "a/b/x". With nothing to join,
     * firstElem comes back alone.
     */
    public static String concatenate(String firstElem, String[] s, String separator){
        String path = concatenate(s,separator);
        String result = firstElem;
        if(path!=null) result = path+separator+ firstElem;
        return result;
    }

    /**
     * {"a","b"} with "/" gives "/a/b"; with nothing to join, the result is just the separator.
     */
    public static String concatenateWithLeadSeparator(String[] elements, String separator){
        if (elements== null || elements.length == 0) 
          return separator;
        String path = concatenate(elements, separator);
        return (path != null) ? separator + path : separator;
    }

    /**
     * array must not be null; null entries are skipped, and a null elem is never found.
     */
    public static boolean isInArray(String[] array, String elem){
        boolean exists = false;
        for(int i=0;i < array.length; i++){
            if((array[i]!=null)&& array[i].equals(elem)) {
                exists= true;
                break;
            }
        }
        return exists;

    }

    /**
     * {"a"} and {"b","c"} give {"a","b","c"}; if both are null or empty the result is null, not an
     * empty array.
     */
    public static String[] merge(String[] first, String[] second) {
        String[] result = null;
        int l1 = (first != null) ? first.length : 0;
        int l2 = (second != null) ? second.length : 0;
        if (l1+l2 > 0) {
            result = new String[l1+l2];
            if (first != null) {
                System.arraycopy(first, 0, result, 0, l1);
            }
            if (second != null) {
                System.arraycopy(second, 0, result, l1, l2);
            }
        }
        return result;
     }
    /**
     * Two nulls are equal; one null never equals a string.
     */
    public static boolean areEqual(String s1, String s2) {
         if (s1 == null
               && s2 == null) {
            return true;
         }
         if ((s1 != null && s2 == null) ||
             (s1 == null && s2 != null)) {
            return false;
         }
        return s1.equals(s2);
     }

    public static String[] toStringArray(URI[] uri){
        if(uri==null) return null;
        String[] result = new String[uri.length];
        for(int i=0; i<uri.length;i++){
            if(uri[i]==null) result[i]=null;
            else
                result[i] = uri[i].toString();
        }
        return result;
    }

    public static String toString(URI uri){
        if(uri==null) return null;
        else
         return uri.toString();
    }

    /**
     * Locale.ENGLISH keeps the result the same whatever the default locale.
     */
    public static String toLowerCase(String s){
        return (s==null) ? null : s.trim().toLowerCase(Locale.ENGLISH);
    }
    
    public static String collapseAllWhiteSpaces(String s){
        if(s==null) return null;
        s = s.replaceAll("\\s+"," ");
        s = s.trim();
        return s;
    }
    
    /**
     * Edits each Description in place; entries must not be null.
     */
    public static void collapseAllWhiteSpaces(Description[] desc) 
    {
        if(desc==null) return;
        for (Description d:desc) 
        {
            if(d.getText()!=null)
            {             d.setText(d.getText().replaceAll("\\s+"," "));
                          d.setText(d.getText().trim());
            }
            if(d.getLanguage()!=null)
            {             d.setLanguage(d.getLanguage().replaceAll("\\s+"," "));
            d.setLanguage(d.getLanguage().trim());
            }
        }
    }

    /**
     * The trim afterwards only affects control chars below U+0020 at the ends that \s does not
     * match.
     */
    public static String removeAllWhitespaces(String s){
        if(s==null) return null;
        s = s.replaceAll("\\s+","");
        s = s.trim();
        return s;
    }

}

/*
 * Formats log and trace entries for one class into boxed text blocks and writes them to a Location
 * bound to that class name. header and footer write debug-level boxes only when isDebug is true:
 * header draws a table of named input values, footer the elapsed seconds, and a caller passes the
 * same start timestamp to both. debug, info, warn and error all build their box through
 * messageContent. Warnings and errors go through SimpleLogger to LOG_CATEGORY with a message ID,
 * while debug and info go to the location alone. The date and number formatters are static and
 * shared across instances, so access to them is synchronized.
 */
package com.sap.esi.uddi.sr.api.utils;

import com.sap.tc.logging.Category;
import com.sap.tc.logging.Location;
import com.sap.tc.logging.Severity;
import com.sap.tc.logging.SimpleLogger;

import java.lang.reflect.Array;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.StringTokenizer;

/**
 * <p>
 *    <h3>The Logger class introduction</h3>
 * </p>
 * <p>
 * Class. Used to allow writing message (error/warning/info/debug) to the log.
 * Methods:
 * - error ()     - write to the error log anything
 * - warn ()      - write to the warning log anything
 * - info ()      - write to the info log anything
 * - debug ()     - write to debug/trace log anything
 * - header ()    - write to debug/trace log the debug/trace header on method enter
 *                  with input parameter description
 * - footer ()    - write to debug/trace log the debug/trace footer on method finish
 *                  with information about runtime of the method
 * 
 * Arguments:
 * <code>
 * Varargs parameters which are written to the debug log by header(..) ;
 *    first required parameter - method name, 
 *           second required - timestamp (to calculate runtime);
 *           3rd parameter (optional) - names of input parameters (comma-delimited)
 *           4th and on parameters (optional) - formal parameter values
 * </code>
 * </p>
 * <p>
 * Validation:
 * <code>
 * If debug is not enabled for the location - header and footer write nothing
 * </code>
 * </p>
 *
 */
public class  Logger {

	/**
	 * Warnings and errors are logged under this category as well as the location, so they reach
	 * the category's destinations.
	 */
	public static final Category LOG_CATEGORY = Category.getCategory(Category.SYS_ENTERPRISE_SERVICES, "/ServicesRegistry");

  /**
   * In the rows header writes, the first column is 46 characters wide (15 spaces, a space and a
   * 30-character name) and the second is 21 (a space and a 20-character type); formatNewLines pads
   * continuation lines to the same borders.
   */
  private static final String dashesHeader = 
 "+----------------------------------------------+---------------------+--------------------------------------------------------------------------------------------------+\n";
  private static final String dashesLine =
 "+-----------------------------------------------------------------------------------------------------------------------------------------------------------------------+\n";
    
  /**
   * SimpleDateFormat keeps mutable state and this instance is shared by every Logger, so
   * formatTime locks on it; the pattern puts two spaces between date and time.
   */
  private static final SimpleDateFormat timeFormatter = new SimpleDateFormat("dd-MMM-yy  HH:mm:ss.SSS");  
  /**
   * Always three decimals and at least one integer digit: 1.5 becomes 1.500 and 0.0421 becomes
   * 0.042.
   */
  private static final DecimalFormat    df            = new DecimalFormat("#0.000");
  private String                        className;  
  private Location                      loc;

  /**
   * The location is looked up by the class name string, so every message this instance writes is
   * filtered by that location's severity.
   */
  private Logger (String className){
    this.className = className;
    loc = Location.getLocation(className);
 
  }
  
  /**
   * Creates a new instance on every call; nothing is cached, but instances with the same name
   * share one underlying location.
   */
  public static Logger getLogger(String className){
    return new Logger(className);
  }

  private static String formatTime(Date d){
    synchronized (timeFormatter) {
      return timeFormatter.format(d);
    }
  }

  private static String formatSeconds(double seconds){
    synchronized (df) {
      return df.format(seconds);
    }
  }
    
  /**
   * Expects params[0] to be the method name and params[1] a Long timestamp in milliseconds; fewer
   * than two arguments or a non-Long second one throws. params[2] is a comma-separated list of
   * names and params[3] onward their values.
   */
  public void header(Object ... params){
    if(!isDebug())
        return;
 
    StringBuilder line = new StringBuilder();
    line.append("Services Registry Log Header\n");
    line.append(dashesLine);

    // Shows the caller's timestamp, not the current time, so the header shows the same start
    // moment that the caller later passes to footer as timeBegin.
    Date d = new Date(((Long)params[1]).longValue());

    line.append("|  ")
        .append(formatTime(d))
        .append("\n");

    line.append("|  Entering : ")
        .append(params[0])
        .append("()")
        .append("\n");
        
    line.append("|  Class    : ")
        .append(className)
        .append("\n");
        
    line.append("|  ThreadID : " + String.valueOf(Thread.currentThread().getId()))
        .append("\n");

    line.append(dashesHeader);
    line.append("|                Input parameter               | Type                | Value                                                                |\n");
    line.append(dashesHeader);
        
      // Rows appear only when at least one value follows the name list; with just a method name,
      // timestamp and names, the table is empty.
      if(params.length > 3){
        String[] paramsArray = parseParamsString(params[2]);
        // Stops at the shorter of the two lists: names a, b, c with two values give two rows, and
        // values beyond the names are dropped.
        for(int i = 0; i < paramsArray.length && i+3 < params.length ; i++){
          line.append("|               ");
          
          String paramName = paramsArray[i];

          paramName = formatFixedPos(paramName, 30);
          
          line.append(" ").append(paramName).append("|");
          
          Object o = params[i+3];
          // A null value has no class to report, so the type cell reads -unknown-.
          if(o == null){
              line.append(" -unknown-           |   NULL");           
          }
          else{
              String simpleClassName = o.getClass().getSimpleName();
              simpleClassName = formatFixedPos(simpleClassName, 20);
              
              line.append(" ").append(simpleClassName).append("| ");
              String value;
              // java.lang.reflect.Array handles primitive arrays too; each element gets its own
              // line prefixed with its index, such as [0] x.
              if (o.getClass().isArray()) {
                StringBuilder sbValues = new StringBuilder();
                int arLength = Array.getLength(o);
                for (int j =0 ; j < arLength; j++) {
                  Object arValue = Array.get(o, j);
                  sbValues.append("[").append(j).append("] ");
                  if (arValue != null)
                    sbValues.append(arValue.toString()).append("\n");
                  else
                    sbValues.append(" NULL\n");
                }
                value = sbValues.toString();
             }
              else if(o instanceof Collection){
                Collection coll = (Collection)o;
                StringBuilder sbValues = new StringBuilder();
                int j = 0;
                for (Iterator iter = coll.iterator(); iter.hasNext();) {
                  Object element = iter.next();
                  sbValues.append("[").append(j++).append("] ");
                  if (element != null) {
                    sbValues.append("{").append(element.toString()).append("}\n");
                  }
                  else
                    sbValues.append(" NULL\n");                  
                }
                value = sbValues.toString();              
              }
              else if(o instanceof Map){
                Map map = (Map)o;
                StringBuilder sbValues = new StringBuilder();
                for (Iterator iter = map.keySet().iterator(); iter.hasNext();) {
                  Object key = iter.next();
                  Object element = map.get(key);

                  sbValues.append("{").append(String.valueOf(key)).append("} -> ");
                  
                  if (element != null) {
                    sbValues.append("{").append(element.toString()).append("}\n");
                  }
                  else
                    sbValues.append("  NULL\n");
                }
                value = sbValues.toString();
              }
              else if(o instanceof Set){
                Set set = (Set)o;
                StringBuilder sbValues = new StringBuilder();
                int j=0;
                for (Iterator iter = set.iterator(); iter.hasNext();) {
                  Object element = iter.next();
                  sbValues.append("[").append(j++).append("] ");
                  sbValues.append("{").append(element.toString()).append("}");
                }
                value = sbValues.toString();									
              }
              else
                  value = o.toString();
              // Every line break in the value is followed by padding, so multi-line values stay in
              // the Value column.
              line.append(formatNewLines(value));
          }
          
          line.append("\n");
          line.append(dashesHeader);
        }      
    }
    writeDebug(className, line);
  }
  
  /**
   * Elapsed time is (timeEnd - timeBegin) / 1000 shown as seconds, so both arguments must be
   * milliseconds; 1000 and 2500 print 1.500. A null message makes messageContent skip the message
   * block.
   */
  public void footer(String methodName, long timeBegin, long timeEnd){
    
      if(!isDebug())
          return;

      StringBuilder line = new StringBuilder();
      line.append("Services Registry Log Footer\n");
      messageContent(className, methodName, null,  line);
      line.append("|  Method finished in :   ")
          .append(formatSeconds((timeEnd-timeBegin)/1000.))
          .append("  sec.\n");
      line.append(dashesLine);

      writeDebug(className, line);
  }

  /**
   * Unlike header and footer, there is no isDebug check here, so the text is always built and the
   * location's debug filter decides whether it is written.
   */
  public void debug(String methodName, String strMessage) {
      
      StringBuilder line = new StringBuilder();
      line.append("Services Registry Log Debug\n");
      messageContent(className, methodName, strMessage,  line);

      writeDebug(className, line);
  }

  public void warn(String methodName, String strMessage, String messageID) {
      
      StringBuilder line = new StringBuilder();
      line.append("Services Registry Log Warning\n");
      messageContent(className, methodName, strMessage,  line);

      writeWarning(className, line.toString(), messageID);
  }

  /**
   * Each stack frame goes on its own line under the exception's class name and message; a null
   * throwable throws NullPointerException.
   */
  public void warn(String methodName,  Throwable t, String messageID) {
      
      StringBuilder line = new StringBuilder();
      String fullMessage = t.getClass().getCanonicalName() + ": " +  t.getMessage();      
      line.append("Services Registry Log Warning\n");
      messageContent(className, methodName, fullMessage,  line);
      line.append("|\n");
      StackTraceElement[] st = t.getStackTrace();
      for(int i = 0; i < st.length; i++){
          StackTraceElement element = st[i];
          line.append("|       ").append(element.toString()).append("\n");
      }
      line.append("|\n");

      line.append(dashesLine);

      writeWarning(className, line.toString(), messageID);
  }


  public void error(String methodName, String strMessage, String messageID) {
      
      StringBuilder line = new StringBuilder();
      line.append("Services Registry Log Error\n");
      messageContent(className, methodName, strMessage,  line);

      writeError(className, line.toString(), messageID);
  }

  /**
   * Info goes to the location only, with no category and no message ID.
   */
  public void info(String methodName, String strMessage) {
      
      StringBuilder line = new StringBuilder();
      line.append("Services Registry Log Info\n");
      messageContent(className, methodName, strMessage,  line);

      writeInfo(className, line.toString());
  }
  
  public void error(String methodName,  Throwable t, String messageID) {
      
      StringBuilder line = new StringBuilder();
      String fullMessage = t.getClass().getCanonicalName() + ": " +  t.getMessage();      
      line.append("Services Registry Log Error\n");
      messageContent(className, methodName, fullMessage,  line);
      line.append("|\n");
      StackTraceElement[] st = t.getStackTrace();
      for(int i = 0; i < st.length; i++){
          StackTraceElement element = st[i];
          line.append("|       ").append(element.toString()).append("\n");
      }
      line.append("|\n");

      line.append(dashesLine);

      writeError(className, line.toString(), messageID);
  }
  /**
   * Writes the time of the call itself, not a caller's timestamp. A message that contains a
   * newline goes below a marker line, unprefixed, so its own line breaks stay intact; a
   * single-line message goes inline after Message.
   */
  private void messageContent(String className, String methodName, String strMessage, StringBuilder line) {

      line.append(dashesLine);
      Date d = new Date(System.currentTimeMillis());

      line.append("|  ")
          .append(formatTime(d))
          .append("\n");
      
      line.append("|  Method   : ")
          .append(methodName)
          .append("()")
          .append("\n");

      line.append("|  Class    : ")
          .append(className)
          .append("\n");

      line.append("|  ThreadID : " + String.valueOf(Thread.currentThread().getId()))
          .append("\n");
      
      line.append(dashesLine);
      if(strMessage != null){
          if(strMessage.indexOf("\n") >= 0){
              line.append("|  Message  : (multi-lined, see below)\n")
                  .append(dashesLine);
              line.append(strMessage).append("\n");
          }
          else
              line.append("|  Message  : ")
                  .append(strMessage)
                  .append("\n");
          
          line.append(dashesLine);
      }
  }

  /**
   * Searching resumes just after each newline, and the inserted padding has no newline, so every
   * break is padded exactly once. A value ending in a newline, as array and collection values do,
   * also gets padding after that last newline.
   */
  private String formatNewLines(String value) {
      StringBuilder sb = new StringBuilder(value);

      int fromIndex = 0;
      int newLinePosition = -1;
      do{
      	  newLinePosition = sb.indexOf("\n", fromIndex);
          if(newLinePosition >= 0){
              sb.insert(newLinePosition+1,"|                                              |                     | ");
          }
          fromIndex = newLinePosition + 1;
      }
      while(newLinePosition >= 0);
      
      return sb.toString();
  } 
  
  /**
   * Strings longer than N are cut to their first N-1 characters; shorter ones are padded with
   * spaces to exactly N, so id with N 30 becomes id followed by 28 spaces.
   */
  private String formatFixedPos(String s, int N) {
      if(s.length() > N)
          s = s.substring(0, N-1);
      else {
          StringBuilder sb = new StringBuilder();
          sb.append(s);
          for(int i = s.length(); i < N; i++)
              sb.append(" ");
          s = sb.toString();
      }
      
      return s;
  }

  /**
   * A null argument yields an empty array and so no rows. The cast requires a String.
   * StringTokenizer drops empty tokens, so a,,b gives two names, which then line up with the first
   * two values.
   */
  private String[] parseParamsString(Object obj) {
      if(obj == null)
          return new String[0];
      
      String tokens = (String) obj;
      ArrayList<String> list = new ArrayList<String>();
      
      StringTokenizer sTokenizer = new StringTokenizer(tokens, ",");
      while(sTokenizer.hasMoreTokens()){
          list.add(sTokenizer.nextToken().trim());
      }
      
      return list.toArray(new String[list.size()]);
  }
   
  private void writeDebug(String className, StringBuilder sb) {
      
      writeDebug(className, sb.toString());
  }

  /**
   * The leading newline starts the box on a line of its own, after the prefix the log framework
   * adds.
   */
  private void writeDebug(String className, String message){
    loc.debugT("\n" + message);
      
  }

  /**
   * The message ID goes to SimpleLogger with the category and the location, so error entries can
   * be identified by that ID.
   */
  private void writeError(String className, String message, String messageID){
      
	  SimpleLogger.log(Severity.ERROR, LOG_CATEGORY, loc, messageID, message);
  }

  private void writeWarning(String className, String message, String messageID){

	  SimpleLogger.log(Severity.WARNING, LOG_CATEGORY, loc, messageID, message);
  }

  private void writeInfo(String className, String message){

	  loc.infoT(message);
  }

  /**
   * header and footer call this first and return early when it is false, which skips building
   * their text.
   */
  public boolean isDebug(){
    return loc.beDebug();
  }
  
}

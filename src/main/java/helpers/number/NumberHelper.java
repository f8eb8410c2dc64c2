/*
 * Converts between number strings and Double, Integer and BigDecimal values, and formats doubles
 * with two decimals. Parsing and most formatting take their separators from getFormat, which
 * builds a new DecimalFormat on each call from separators read through RegistryHelper; the
 * debugFormatting flag picks which pair of getters it uses. The static fields formatDec,
 * formatDecDef, decimalSmb and groupSmb are shared by every caller and are rewritten as side
 * effects of the getters, so a result can depend on which getter ran last.
 */
package helpers.number;

import helpers.Help;
import helpers.locale.LocaleHelper;
import helpers.number.converters.PriceConverter;
import helpers.registry.RegistryHelper;
import helpers.string.StringHelper;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;

import org.apache.log4j.Logger;

/**
 * Number parsing and formatting helpers
 */
public class NumberHelper{

    private static final Logger log=Logger.getLogger(NumberHelper.class);

    /**
     * formatDec holds whichever format was stored last; formatDecDef is set only through
     * setFormatDecDef.
     */
    private static DecimalFormat formatDec           = null;
    private static DecimalFormat formatDecDef        = null;

    static char decimalSmb;
    static char groupSmb ;

    /**
     * Picks the RegistryHelper getters used by getFormat: the local-separator getters when false,
     * the others when true.
     */
    private static boolean debugFormatting=false;

    /**
     * Negative even numbers count too, since -4 % 2 is 0, while an odd negative gives -1 and so
     * false.
     */
    public static boolean isPairNumber(long number){
       if(number%2==0) return true;
       return false;
    }

    public static boolean isZeroViaNumber(String number){
     if(Help.isEmpty(number)) return true;

     // A '.' typed as the decimal point first becomes the configured decimal separator so
     // stringToDouble can turn it back; with ',' configured, "0.00" becomes "0,00" and parses to
     // 0.0.
     String numberStr=StringHelper.replaceSimbol(number,'.',getFormatSimbols().getDecimalSeparator());
     Double nmb=NumberHelper.stringToDouble(numberStr);
     if(nmb==0.00) return true;
      else return false;
    }

    public static boolean isZero(String number){
    if(Help.isEmpty(number)) return true;

    // The trimmed value must start with '0' and hold no other non-zero digit, so "0.00" counts as
    // zero and "0.5" does not.
    if((StringHelper.isDigit(number.trim().toCharArray()[0]))&&number.trim().toCharArray()[0]=='0'
       &&number.replaceAll("[^1-9]", "").length()==0) return true;
      else return false;
    }

    public static Double stringToDouble(String number){

        // Null or empty text parses as 0.0 instead of failing.
        if(number==null||number.length()==0) return new Double(0.00);

        // Grouping separators go first and only then does the decimal separator become '.', so
        // with '.' for groups and ',' for decimals "1.234,5" becomes "1234,5" and then "1234.5";
        // in the other order the converted point would be stripped too.
        String result=StringHelper.doWithoutSimbol(number,NumberHelper.getFormatSimbols().getGroupingSeparator());
        // Text that fails the digits-or-sign check also yields 0.0.
        if(!StringHelper.isDigitsOrSign(result)) return new Double(0.00);

        result=StringHelper.replaceSimbol(result,NumberHelper.getFormatSimbols().getDecimalSeparator(),'.');

        return new Double(result);
    }

    public  static String doubleToStringForLocale(Double number){
      // Null gives "0", without decimals.
      if(number==null) return "0";

        // This tests formatDecDef, so the branch is taken only once setFormatDecDef has set a
        // format.
        if(NumberHelper.getFormatDefault()!=null){

            // The pattern has no required integer digit, so 0.5 formats as ".50"; the prefix makes
            // it "0.50", -0.5 becomes "-0.50", and 0.0 becomes "0.00".
            if(number.intValue()==0) return (number<0?"-0":"0")+NumberHelper.getFormatDefault().format(Math.abs(number));
             else

            return NumberHelper.getFormatDefault().format(number);
         }
          else

        //if format is not initialization
          {
           // intValue truncates, so every value strictly between -1 and 1 takes the prefixed path.
           if(number.intValue()==0) return (number<0?"-0":"0")+NumberHelper.getFormat().format(Math.abs(number));
            else

           return NumberHelper.getFormat().format(number);

         }
    }


    public static BigDecimal stringToBigDecimal(String number){

      // Goes through double's shortest decimal text, so "0.1" gives exactly 0.1.
      return BigDecimal.valueOf(stringToDouble(number).doubleValue());
    }

    public static String intPartDoubleToString(Double number){
        if(number==null) return "";

        // The two-decimal pattern rounds before the cut, so 9.999 formats as "10.00" with '.' for
        // decimals and yields "10"; 0.5 formats as ".50", the separator sits at index 0 and the
        // integer part comes out empty.
        String intPart= NumberHelper.getFormat().format(number);
        int idx=intPart.indexOf(NumberHelper.getFormatSimbols().getDecimalSeparator());

        if(idx==-1) {
              intPart=PriceConverter.digitsToGroups(intPart, getFormatSimbols().getGroupingSeparator());
              return intPart;
        }

        intPart=intPart.substring(0,idx);
        intPart=PriceConverter.digitsToGroups(intPart, getFormatSimbols().getGroupingSeparator());

        return intPart;
    }

    public static String intPartDoubleToStringWithoutGroupSeparator(Double number){
        if(number==null) return "";

        // With formatDecDef unset this is a fresh ungrouped format with the default locale's
        // symbols, so 1234.5 gives "1234.50" and then "1234" where that locale uses '.'.
        DecimalFormat format=NumberHelper.getFormatDefaultWithoutGroupSeparator();
        String intPart= format.format(number);
        // The separator is the one of the format used, which may differ from getFormatSimbols().
        int idx=intPart.indexOf(format.getDecimalFormatSymbols().getDecimalSeparator());
        intPart=intPart.substring(0,idx);

        return intPart;
    }

    public static String intPartDoubleToString(String number){
        if(number==null) return "";

        Double result=NumberHelper.stringToDouble(number);
        // Math.round rounds half up, 2.5 to 3 and -2.5 to -2, so the two-decimal rounding in the
        // Double overload has nothing left to round.
        Long roundResult=Math.round(result);
        return NumberHelper.intPartDoubleToString(new Double(roundResult.longValue()));
    }

    /**
     * Converts a string to an integer.
     */
    public static Integer stringToInteger(String number){

        // Null or empty text gives 0, as does text failing the digits-or-sign check.
        if(number==null||number.length()==0) return new Integer(0);

        String result=StringHelper.doWithoutSimbol(number,NumberHelper.getFormatSimbols().getGroupingSeparator());
        if(!StringHelper.isDigitsOrSign(result)) return new Integer(0);

        result=StringHelper.replaceSimbol(result,NumberHelper.getFormatSimbols().getDecimalSeparator(),'.');

        // Expects a whole number: text with a decimal part reaches Integer.valueOf as, say, "12.5"
        // and throws NumberFormatException.
        return Integer.valueOf(result);
    }

   public static DecimalFormatSymbols getFormatSimbols(){
        // Goes through getFormat, so each call reads the registry again and updates decimalSmb and
        // groupSmb.
        return getFormat().getDecimalFormatSymbols();
    }

   /**
    * Rebuilds formatDec on every call, replacing anything set through setFormatDec, and updates
    * decimalSmb and groupSmb as a side effect. Each call builds and returns a format of its own.
    */
   public static DecimalFormat getFormat() {


       // This local shadows the static field of the same name until it is stored at the end.
       DecimalFormat formatDec = new DecimalFormat("###,###,###.00");
       DecimalFormatSymbols dfs=new DecimalFormatSymbols();
       String decString;

         if(!debugFormatting){

             decString=RegistryHelper.getLocalDecimalSeparator();

            }
            else {
                   decString=RegistryHelper.getDecimalSeparator();
                  }
        // A null registry value falls back to the default locale's separator; only the first
        // character is used, and an empty string would throw from charAt.
        char decimalSmb=(decString!=null)?decString.charAt(0):dfs.getDecimalSeparator();
        dfs.setDecimalSeparator(decimalSmb);
        NumberHelper.decimalSmb=decimalSmb;

        String grString;

        if(!debugFormatting){

                    grString=RegistryHelper.getLocalGroupingSeparator();
                   }
        else {
               grString=RegistryHelper.getGroupSeparator();
              }

        char groupSmb=(grString!=null)?grString.charAt(0):dfs.getGroupingSeparator();
        dfs.setGroupingSeparator(groupSmb);
        NumberHelper.groupSmb=groupSmb;

        formatDec.setDecimalFormatSymbols(dfs);
        NumberHelper.formatDec=formatDec;
        return formatDec;
    }

   /**
    * Returns formatDecDef as set by setFormatDecDef, null until then; while it is null, each call
    * instead replaces formatDec with a format using ',' for decimals and '.' for groups and sets
    * decimalSmb and groupSmb to these.
    */
   public static DecimalFormat getFormatDefault() {
       if(NumberHelper.formatDecDef==null) {
          formatDec = new DecimalFormat("###,###,###.00");
       DecimalFormatSymbols dfs=new DecimalFormatSymbols(LocaleHelper.getClientLocale());
       decimalSmb=',';
       dfs.setDecimalSeparator(decimalSmb);
       groupSmb='.';
       dfs.setGroupingSeparator(groupSmb);
       formatDec.setDecimalFormatSymbols(dfs);
        }
       return formatDecDef;
    }

  /**
   * With formatDecDef unset, stores and returns a new ungrouped two-decimal format; otherwise
   * returns formatDec as last stored by getFormat, getFormatDefault or setFormatDec.
   */
  public static DecimalFormat getFormatDefaultWithoutGroupSeparator() {
       if(NumberHelper.formatDecDef==null) {
          return NumberHelper.formatDec = new DecimalFormat("#########.00");
        }

       return formatDec;
    }

    public static void setFormatDec(DecimalFormat formatDec) {
        NumberHelper.formatDec = formatDec;
    }

    public static void setFormatDecDef(DecimalFormat formatDecDef) {
        NumberHelper.formatDecDef = formatDecDef;
    }

    public static void setDecimalSmb(char decimalSmb) {
        NumberHelper.decimalSmb = decimalSmb;
    }

    public static void setGroupSmb(char groupSmb) {
        NumberHelper.groupSmb = groupSmb;
    }

    /**
     * Though an instance method, it sets the static flag read by every later getFormat call.
     */
    public void setDebugFormatting(boolean debugFormatting) {
        NumberHelper.debugFormatting = debugFormatting;
    }

    public static DecimalFormat getFormatDec() {
        return formatDec;
    }

    public static DecimalFormat getFormatDecDef() {
        return formatDecDef;
    }

    public static char getDecimalSmb() {
        return decimalSmb;
    }

    public static char getGroupSmb() {
        return groupSmb;
    }

    public boolean isDebugFormatting() {
        return debugFormatting;
    }
}

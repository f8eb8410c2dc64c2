package helpers.string;

import helpers.Help;
import helpers.files.FilesHelper;
import helpers.number.NumberHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.log4j.Logger;

/**
 * <p>Description: Разные полезные методы по Строкам</p>
 */
public class StringHelper {

    private static final Logger log = Logger.getLogger(StringHelper.class);


  /**
   * Removes only the ' ' character; tabs and other whitespace stay.
   */
  public static String doWithoutSpace(String str){
    String result="";
    for(char c: str.toCharArray()){
      if(c!=' ')
        result=result+c;
    }
    return result;
  }

  public static String doWithoutSimbol(String str, char c){
    String result="";
    for(char s: str.toCharArray()){
      if(s!=c)
        result=result+s;
    }
    return result;
  }

  public static String replaceSimbol(String str, char cSource, char cResult){
    String result="";
    for(char s: str.toCharArray()){
      if(s!=cSource)
        result=result+s;
      else
        result=result+cResult;
    }
    return result;
  }

  /**
   * The begin token is searched for trimmed, but its untrimmed length is skipped. The end token is
   * searched for from the start of source, so its first occurrence must follow the begin token or
   * substring throws. For example, "[a]" with "[" and "]" gives "a".
   */
  public static String getIncludeFromString(String source, String beginToken, String endToken){
    String token="";
    int indexBeginToken=source.indexOf(beginToken.trim());
    if(indexBeginToken==-1)
      return null;
    int indexEndToken=source.indexOf(endToken);
    if(indexEndToken==-1)
      return null;
    token=source.substring(indexBeginToken+beginToken.length(), indexEndToken);
    return token;
  }

  /**
   * Returns the text between the first two separators, or null if there are fewer than two. For
   * example, "a|b|c" with "|" gives "b".
   */
  public static String getIncludeFromString(String source, String separator){
    String token="";
    int indexBeginToken=source.indexOf(separator);
    if(indexBeginToken==-1)
      return null;
    source=source.substring(indexBeginToken+separator.length());
    int indexEndToken=source.indexOf(separator);
    if(indexEndToken==-1)
      return null;
    token=source.substring(0, indexEndToken);
    return token;
  }

  /**
   * Replaces from the begin token through the end token inclusive. For example, "x[y]z" with "[",
   * "]" and "-" gives "x-z". The source comes back unchanged if either token is missing.
   */
  public static String replaceString(String source, String beginToken, String endToken, String replaceTo){
    String result="";
    int indexBeginToken=source.indexOf(beginToken.trim());
    if(indexBeginToken==-1)
      return source;
    int indexEndToken=source.indexOf(endToken);
    if(indexEndToken==-1)
      return source;
    result=source.substring(0,indexBeginToken)+replaceTo+
           source.substring(indexEndToken+endToken.length(), source.length());
    return result;
  }

  /**
   * Only ASCII 0-9 count, so "-5" and "1.5" fail. The empty string is rejected by the guard before
   * the pattern runs.
   */
  public  static boolean checkDigits(String str){
    if (str == null || str.length() == 0 )
      return false;
    Pattern pattern = Pattern.compile("[0-9]*+");
    Matcher m = pattern.matcher(str);
    boolean matchFound = m.matches();
    if(!matchFound)
      return false;
    return true;
  }

  /**
   * Digits before the first '*', so "123 * 4" gives 123. More than 19 digits overflows Long and
   * throws NumberFormatException.
   */
  public  static java.lang.Long getFirstDigitsFromNumber(String value){
    if (value == null || value.length() == 0){
      return null;
    }
    int idx = value.indexOf("*");
    if(idx == -1){
      if(checkDigits(value))
        return java.lang.Long.valueOf(value);
      else
        return null;
    }else{
      value = value.substring(0, idx).trim();
      if(checkDigits(value))
        return java.lang.Long.valueOf(value);
      else
        return null;
    }

  }

  /**
   * Pads on the right only. Longer strings are returned as they are, not cut.
   */
  public static String extendStringBySpace(String str, int length){
    if(str == null){
      str = "";
    }
    while(str.length() <length){
      str += " ";
    }
    return str;
  }

  public static String reverse(String str){
    String strReverse="";
    for(int i = str.length()-1; i>=0 ; i--){
      strReverse +=str.charAt(i);
    }
    return  strReverse;
  }

  public static String toUpperCase(String str){
    if(str == null){
      return null;
    }
    return str.toUpperCase();
  }

  /**
   * Text before the first space: "A B C" gives "A". A leading space gives "".
   */
  public static String getFirstNameFromName(String value){
    if (value == null || value.length() == 0){
      return null;
    }
    int idx = value.indexOf(" ");
    if(idx == -1){
      return value;
    }else{
      return value.substring(0, idx);
    }

  }

  /**
   * Text after the second space, trimmed. "A B C" gives "C", "A B" gives "B", "A B C D" gives "C
   * D", and "A" gives null.
   */
  public static String getLastNameFromName(String value){
    if (value == null || value.length() == 0){
      return null;
    }
    int idx = value.indexOf(" ");
    if(idx == -1){
      return null;
    }else{
      String str = value.substring(idx, value.length()).trim();
      idx = str.indexOf(" ");
      if(idx == -1){
        return str;
      }else{
        return str.substring(idx, str.length()).trim();
      }

    }
  }

  /**
   * Everything after the first space, trimmed: "A B C" gives "B C".
   */
  public static String getMiddleLastNameFromName(String value){
    if (value == null || value.length() == 0){
      return null;
    }
    int idx = value.indexOf(" ");
    if(idx == -1){
      return null;
    }else{
      return value.substring(idx, value.length()).trim();
    }
  }

  public static boolean  isConsistsOf(String stroka, String simbol){
    if(stroka.indexOf(simbol) != -1){
      return true;
    } else{
      return false;
    }
  }

  public static String getStringToSimbol(String stroka, String simbol){
    String findStr = null;
    if(stroka == null){
      return null;
    }
    int index = stroka.indexOf(simbol);
    if(index == -1){
      findStr = stroka;
    } else{
      findStr =   stroka.substring(0, index);
    }
    return findStr;
  }

  /**
   * Starts countSimbols chars after the match start and always drops the last char of stroka. For
   * example, "key=value;" with "=" and 1 gives "value". Without a match the whole stroka is
   * returned.
   */
  public static String getStringAfterSimbol(String stroka, String simbolStroka, int countSimbols){
    String findStr = null;
    if(stroka == null){
      return null;
    }
    int index = stroka.indexOf(simbolStroka);
    if(index == -1){
      findStr = stroka;
    } else{
      findStr =   stroka.substring(index+countSimbols, stroka.length()-1);
    }
    return findStr;
  }

  /**
   * Является ли данная строка шаблоном.
   * @param str шаблон. Могут быть цифры, символы(английские и русские), пробел, '*' - означает любое кол-во любых символов
   * одинакового регистра
   * @return да или нет.
   */
  public static boolean isWildcard(String str){
    if(Help.isEmpty(str)){
      return false;
    } else{
      int idx = str.indexOf("*");
      if(idx == -1){
        return false;
      } else{
        return true;
      }
    }
  }

  /**
   * Проверка на * в source
   * @param str строка, которую надо проверить
   * @return -1 или номер первого символа '*'
   */
  public static int checkWildcard(String str){
    if(Help.isEmpty(str)){
      return -1;
    } else{
      return str.indexOf("*");
    }
  }

  /**
  * Выделение строки до символа *
  *
  * @param source -
  * шаблон
  * @return -
  * результат
  */
 public static String allocationWildcard(String source)
 {
   // "AB*C" gives "AB"; without '*' the whole string is returned.
   if (Help.isEmpty(source))
   {
     return "";
   }
   String str = null;
   int index = checkWildcard(source);
   if (index==-1)
   {
     str = source;
   }
   else
   {
     str = source.substring(0, index);
   }
   return str;
 }

 /**
  * Выделение строки после символа *
  *
  * @param source -
  * шаблон
  * @return -
  * результат
  */
 public static String allocationAfterWildcard(String source)
 {
   // "AB*C*" gives "C*"; without '*' it gives "".
   if (Help.isEmpty(source))
   {
     return "";
   }
   String str = null;
   int index = checkWildcard(source);
   if (index==-1)
   {
     return "";
   }
   else
   {
     str = source.substring(index+1, source.length());
   }
   return str;
 }

 /**
  * Равны ли две строки(source,substring) или нет
  * @param source - первая строка -
  * для сравнения
  * @param substring - вторая строка для сравнения
  * @return - равны или нет
  */
 public static boolean equals(String source, String substring)
 {
   if (Help.isEmpty(source))
   {
     if (Help.isEmpty(substring))
     {
       return true;
     }
     return false;
   }
   if (source.equals(substring))
   {
     return true;
   }
   return false;
 }

 /**
  * Является ли первая строка(String source) >= второй строки(substring) или нет
  * Например : source = AB, substring = A. Результат: source >= substring
  * @param source - первая строка для сравнения
  * @param substring - вторая строка для сравнения
  * @return - > или нет
  */
 public static boolean equalsOrGreater(String source, String substring)
 {
   // A prefix test, not an ordering: "AB" against "A" is true, "B" against "A" is false. A null
   // substring is always satisfied by a non-null source.
   if (source == null && substring == null)
   {
     return true;
   }
   if (source == null && substring != null)
   {
     return false;
   }
   if (source != null && substring == null)
   {
     return true;
   }
   if (source.length() < substring.length())
   {
     return false;
   }
   if (substring.equals(source.substring(0, substring.length())))
   {
     return true;
   }
   return false;
 }


 /**
  * Является ли первая строка(String source) = с учетом подстановки символа *(substring)
  * или нет  Например : source = AB, substring = A*.  Результат: source = substring
  * Чувствительно к РЕГИСТРУ!
  *
  * @param source - первая строка для сравнения
  * @param substring - вторая строка для сравнения
  * @return - > или нет
  */
 public static boolean equalsOrGreaterWithWildcard(String source, String substring)
 {
   // Only the text before the first '*' is compared, so "A*B" accepts "AC". A leading '*' fails
   // here unless the pattern is just "*", and is left to equalsAfterWildcard.
   if(StringHelper.isWildcard(substring))
   {
     String str = StringHelper.allocationWildcard(substring);
     if(Help.isEmpty(str))
     {
       String str1 = StringHelper.allocationAfterWildcard(substring);
       if(!Help.isEmpty(str1))
       {
         return false;
       }
     }
     return StringHelper.equalsOrGreater(source, str);
   } else
   {
     return StringHelper.equals(source, substring);
   }
 }


 /**
  * Является ли первая строка(String source) = с учетом подстановки символа *(substring)
   * или нет  Например : source = AB, substring = A*.  Результат: source = substring
  * Не чувствительно к РЕГИСТРУ!
  * @param source - первая строка для сравнения
  * @param substring - вторая строка для сравнения
  * @return - > или нет
  */
 public static boolean equalsOrGreaterWithWildcardInsensitive(String source, String substring)
 {
   // Both null gives true; exactly one null gives false.
   if(source == null && substring == null)
   {
     return true;
   }
   if(source !=null && substring != null){
     String sourceStr = source.toLowerCase();
     String substringStr = substring.toLowerCase();
     if(StringHelper.isWildcard(substringStr))
     {
       String str = StringHelper.allocationWildcard(substringStr);
       if(Help.isEmpty(str))
       {
         String str1 = StringHelper.allocationAfterWildcard(substringStr);
         if(!Help.isEmpty(str1))
         {
           return false;
         }
       }
       return equalsOrGreater(sourceStr, str);
     } else
     {
       return equals(sourceStr, substringStr);
     }

   }
   return false;
 }

 /**
  * Является ли первая строка(String source) = с учетом подстановки символа * ПОСЛЕ *(substring)
  * или нет  Например : source = AB, substring = *A.  Результат: source = substring
  * Чувствительно к РЕГИСТРУ!*
  * @param source - первая строка для сравнения
  * @param substring - вторая строка для сравнения
  * @return - > или нет
  */
 public static boolean equalsAfterWildcard(String source, String substring)
 {
   // The text between the first and second '*' is a contains test, not a suffix test, so "*A"
   // accepts "BAB". "A*" has nothing after its '*' and gives false.
   if(StringHelper.isWildcard(substring))
   {
     String str = StringHelper.allocationAfterWildcard(substring);
     str = StringHelper.allocationWildcard(str);
     if(Help.isEmpty(str))
     {
       return false;
     }
     else
     {
       return StringHelper.containString(source, str);
     }
   } else
   {
     return false;
   }
 }

 /**
  * Является ли первая строка(String source) = с учетом подстановки символа * ПОСЛЕ *(substring)
  * или нет  Например : source = AB, substring = *A.  Результат: source = substring
  * Не чувствительно к РЕГИСТРУ!
  * @param source - первая строка для сравнения
  * @param substring - вторая строка для сравнения
  * @return - > или нет
  */
 public static boolean equalsAfterWildcardInsensitive(String source, String substring)
 {
   if(source == null && substring == null)
   {
     return true;
   }
   if(source !=null && substring != null){
     String sourceStr = source.toLowerCase();
     String substringStr = substring.toLowerCase();
     if(StringHelper.isWildcard(substringStr))
     {
       String str = StringHelper.allocationAfterWildcard(substringStr);
       str = StringHelper.allocationWildcard(str);
       if(Help.isEmpty(str))
       {
         return false;
       }
       else
       {
         return StringHelper.containString(sourceStr, str);
       }
     } else
     {
       return false;
     }

   }
   return false;
 }

 /**
  * Для столбца дата: дополняет год без века.
 * Например: source=4-5-87, result=4-5-1987
  */
 public static String correctDate(String source){
   // Two-digit years whose first digit is below 4 become 20xx, others 19xx. "4-5-87" gives
   // "4-5-1987" and "4-5-03" gives "4-5-2003". Fewer than two '-' leaves the source unchanged. The
   // year part must start with a digit or parsing throws.
   String result = "";
   for (int i=1; i<=2; i++){
     final int idx = source.indexOf("-");
     if(idx == -1){
       return result + source;
     }else{
       result +=source.substring(0, idx) + "-";
       source = source.substring(idx+1, source.length());
     }
   }
   final int digit = Integer.valueOf(source.substring(0, 1)).intValue();
   result += (digit<4?"20":"19") + source.substring(0, source.length());
   return result;
 }

  public static boolean isDigit(char c){
    if((c>='0')&&(c<='9'))
      return true;
    return false;
  }

   /**
    * Also accepts the current decimal and grouping separators from NumberHelper. An empty string
    * gives true.
    */
   public static boolean isDigits(String str){
    for(char c: str.toCharArray()){
      if(!isDigit(c)&&(c!=NumberHelper.getFormatSimbols().getDecimalSeparator())
         &&(c!=NumberHelper.getFormatSimbols().getGroupingSeparator()))
        return false;
    }
    return true;
  }

  public static boolean isDigitsOrSign(String str){
  for(char c: str.toCharArray()){
    if(!isDigit(c)&&(c!=NumberHelper.getFormatSimbols().getDecimalSeparator())
       &&(c!=NumberHelper.getFormatSimbols().getGroupingSeparator()) && (c!='-'))
      return false;
  }
  return true;
  }

  /**
   * Содержится ли строка stroka в строке  source.
   */
  public static boolean  containString(String source, String stroka){
    // Two empty values match. An empty stroka inside a non-empty source matches, because
    // indexOf("") is 0.
    if(Help.isEmpty(source)){
      if(Help.isEmpty(stroka)){
        return true;
      }else{
        return false;
      }
    }
    final int index = source.indexOf(stroka);
    return !(index == -1);
  }

  /**
   * Содержится ли строка stroka в строке  source, начиная с НАЧАЛА ( с первых символов).
   */
  public static boolean  containStringFromBegin(String source, String stroka){
    if(Help.isEmpty(source)){
      if(Help.isEmpty(stroka)){
        return true;
      }else{
        return false;
      }
    }
    final int index = source.indexOf(stroka, 0);
    return index == 0;
  }

  /**
   * Не менее ли в строке source count цифр.
   */
  public static boolean containDigitSymbol(String source, int count){
    // True once count digits are seen: "a1b2" with 2 is true. Zero or negative count gives false.
    boolean contain = false;
    if (Help.isEmpty(source) || count == 0){
      return contain;
    }
    for(char smb: source.toCharArray()){
      if(isDigit(smb)){
        count --;
        if(count == 0){
          return true;
        }
      }
    }
    return contain;
  }

  /**
   * Формат строки. Но здесь все просто = выбираем только нужное кол-во символов.
   */
  public static String formatTextToLength(String source, int len){
    // A negative len makes substring throw.
    String result = "";
    if(Help.isEmpty(source)){
      return result;
    }
    if(len >= source.length()){
      return source;
    }
    result = source.substring(0, len);
    return result;
  }

  /**
   * Добавить строку stroka, с разделителем separator к result
   */
  public static String addStringWithSeparator(String result, String stroka, String separator){
    // Duplicates are found by containment, so "ab,c" plus "b" is not extended.
    if(Help.isEmpty(result)){
      return stroka;
    }
    if(!containString(result, stroka)){
      return result+separator+stroka;
    }
    return result;
  }
  /**
   * Преобразует строку source с разделителями separator в массив
   */
  public static  String [] restoreMassivFromStrokaWithSeparator(String source, String separator) {
    // Always 100 slots, with unused ones null. Tokens past the 100th are dropped. Every char of
    // the trimmed separator is a delimiter. Empty source gives null.
    final String massiv[] = new String [100];
    for(int order = 0; order<100; order++){
      massiv[order] = null;
    }
    if(Help.isEmpty(source)){
      return null;
    }
    final StringTokenizer st = new StringTokenizer(source, separator.trim());
    for(int order = 0; st.hasMoreTokens()&&(order<=99); order++) {
      massiv[order] = st.nextToken().trim();
    }
    return massiv;
  }

  /**
   * Преобразует строку source с разделителями separator в список
   */
  public static  List<String>  restoreListFromStrokaWithSeparator(String source, String separator) {
    final List<String> list = new ArrayList<String>();
    if(Help.isEmpty(source)){
      return null;
    }
    final StringTokenizer st = new StringTokenizer(source, separator.trim());
    while (st.hasMoreTokens()) {
      list.add(st.nextToken().trim());
    }
    return list;
  }

  /**
   * Содержит ли token любая строка из массива massiv = нужно для поиска ТИПА тип1, тип2, тип3 в strTypes.
   * Например buttonConsignment в таблице
   */
  public static boolean isMassivContainsToken(String[] massiv, String token){
    // Stops at the first null slot, which fits the padded array from
    // restoreMassivFromStrokaWithSeparator.
    for(int i=0; massiv != null && massiv.length > i && massiv[i] != null; i++){
      if(massiv[i].trim().equals(token.trim())){
        return true;
      }
    }
    return false;
  }

  /**
   * Преобразует строку source к Integer.
   * @param source  строка, которую предполагается преобразовать к integer.
   * @return   Integer  или null
   */
  public static Integer StringToInteger(String source){
    if (source == null || source.length() == 0 || !isDigits(source) ){
      return null;
    }else{
      // isDigits also lets the decimal and grouping separators through, which do not parse.
      try{
        return new Integer(source.trim());
      }catch(NumberFormatException ex){
        return null;
      }
    }
  }


  /**
   * Содержит ли токен token любая строка из массива массив list = нужно для поиска ТИПА тип1, тип2, тип3 в strTypes
   * с помощью containString.
   * Например buttonConsignment в таблице
   */
  public static boolean isListContainsToken(List<String> list, String token){
    // Matches by containment: the entry "ab" matches the token "a".
    if (list == null || token == null){
      return false;
    }
    for(String str : list){
      if(containString(str, token)){
        return true;
      }
    }
    return false;
  }

  /**
   * Добавить в список sourceList, если там
   * ВСЕ еще нет такой из массива list.
   * Если нет списка создать.
   * Returns the list, so one created here reaches the caller.
   */
  public static List<String> addToStringList(List<String> sourceList, String msg){
    if(sourceList == null){
      sourceList = new ArrayList<String>();
    }
    // Because of the containment check, an entry "ab" blocks adding "a".
    if(!isListContainsToken(sourceList, msg)){
      sourceList.add(msg);
    }
    return sourceList;
  }

  /**
   * Удалить из списка sourceList, если там
   * ВСЕ еще есть такой из массива list.
   */
  public static void removeFromStringList(List<String> sourceList, String msg){
    if(sourceList == null){
      return;
    }
    // The check is by containment but removal is by equality, so only an exact entry is removed.
    if(isListContainsToken(sourceList, msg)){
      sourceList.remove(msg);
    }
  }

  public static boolean isPunctuator(char c){
    return c == ',' || c == '.'|| c== ' ' || c == '\'';
  }

   public static boolean isLitera(char c){
    return (c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z');
  }

  /**
   * Из полного имени вытаскиваем только первую букву от первого имени
   */

  public static String getFirstLiteraFirstName(String name){
    if(Help.isEmpty(name)){
      return "";
    }
    String fName = getFirstNameFromName(name);
    // "A B C" gives "A.".
    return Help.isEmpty(fName) ?"" : fName.substring(0, 1) +'.';
  }

  public static String transformName(String name){
    String middleLastName = getMiddleLastNameFromName(name);
    return getFirstLiteraFirstName(name) + (middleLastName == null ? "" : " "+middleLastName);
  }

  /**
   * Получить список токенов из строки, которые разделены вырожением separator/
   * Условие: один разделитель.
   */

  public static List<String> getTokensFromText(String source, String separator){
    final List<String>  listTokens = new ArrayList<String>();
    if (source == null) {
      return null;
    }
    // Each char of separator is a delimiter on its own. Null source gives null.
    final StringTokenizer st = new StringTokenizer(source, separator);
    while(st.hasMoreTokens()){
      final String str = st.nextToken();
      if(!Help.isEmpty(str)){
        listTokens.add(str);
      }
    }
    return listTokens;
  }

  /**
   * Вспомогательный метод. В reportFileName пишем прочитанное.
   */
  public static List<String> getTokensFromTextForArchivingText(String source, String separator, String reportFileName){
    // The report is overwritten before source is checked, so a null source still leaves a report
    // with only this start line.
    FilesHelper.writeInReportFile("Records from file:start.\r\n", reportFileName, false);
    int number = 0;
    final List<String>  listTokens = new ArrayList<String>();
    if (source == null) {
      return null;
    }
    final StringTokenizer st = new StringTokenizer(source, separator);
    while(st.hasMoreTokens()){
      final String str = st.nextToken();
        listTokens.add(str);
        number++;
        // Records are numbered from 1 in token order. Unlike getTokensFromText, blank tokens are
        // kept.
        FilesHelper.writeInReportFile("Record "+number+": "+str+"\r\n", reportFileName, true);
    }
    FilesHelper.writeInReportFile("Records from file:finish.\r\n", reportFileName, true);
    return listTokens;
  }

}

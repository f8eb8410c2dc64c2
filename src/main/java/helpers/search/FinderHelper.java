package helpers.search;

import helpers.string.StringHelper;

public class FinderHelper {
  public FinderHelper() {  }
  
  /**
    * Найден ли текущий элемент. Чувствителен к регистру
    * @param sourceName Исходное обозначение
    * @param searchName Искомое. * - означает любое(и пустое) кол-во любых символов
    * @return - имеющий ценность ли текущий элемент
    */
  public static boolean isFound(String sourceName, String searchName) {
    if (
      StringHelper.equalsOrGreaterWithWildcard(sourceName, searchName)) {
      return true;
    } else if (StringHelper.equalsAfterWildcard(sourceName, searchName)) {
      return true;
    }
    return false;
  }
  
  /**
    * Найден ли текущий элемент. Учет не си. заглавных/строчных букв
    * @param sourceName Исходное обозначение
    * @param searchName Искомое. * - означает любое(и пустое) кол-во любых символов
    * @param isSencitive если да, тогда чувствителен к регистру = регитстрозависит
    * @return - имеющий ценность ли текущий элемент
    */
  public static boolean isFound(String sourceName, String searchName, boolean isSencitive) {
    String sourceStr = sourceName;
    String searchStr = searchName;
    if(!isSencitive){
      if (sourceName == null) {
        if (searchName == null) {
          return true;
        }
        return false;
      }
      if (searchName == null) {
        return false;
      }
      sourceStr= sourceName.toLowerCase();
      searchStr= searchName.toLowerCase();
    }
    if (
      StringHelper.equalsOrGreaterWithWildcard(sourceStr, searchStr)) {
      return true;
    } else if (StringHelper.equalsAfterWildcard(sourceStr, searchStr)) {
      return true;
    }
    return false;
  }
  
  /**
    * Найден ли текущий элемент. Учет не си. заглавных/строчных букв
    * @param sourceName Исходное обозначение
    * @param searchName Искомое. * - означает любое(и пустое) кол-во любых символов
    * @return - имеющий ценность ли текущий элемент
    */
  public static boolean isFoundWithWildcards(String sourceName, String searchName) {
    if (sourceName == null) {
      if (searchName == null) {
        return true;
      }
      return false;
    }
    if (searchName == null) {
      return false;
    }
    String sourceStr = sourceName.toLowerCase();
    String searchStr =
      searchName.indexOf('*') == -1 ? "*"+searchName.toLowerCase()+"*" : searchName.toLowerCase();
    if (
      StringHelper.equalsOrGreaterWithWildcard(sourceStr, searchStr)) {
      return true;
    } else if (StringHelper.equalsAfterWildcard(sourceStr, searchStr)) {
      return true;
    }
    return false;
  }  
}

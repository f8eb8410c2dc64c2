/*
 * Copies a set's elements into a new ArrayList and leaves out null elements.
 */
package helpers.set;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class SetHelper {
    /**
     * Делает list по set. Но не null!!!
     */
    public static
    List
    performSetToList(Set
                             set){
      // A null set gives null, not an empty list.
      if(set == null){
        return null;
      }
      List
          list = new ArrayList();
      for(Object obj : set){
        if(obj != null){
          list.add(obj);
        }
      }
      return list;
    }

}

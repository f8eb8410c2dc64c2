import helpers.date.DateHelper;
import helpers.number.NumberHelper;
import helpers.search.FinderHelper;

import java.util.Date;

/**
 * Formats and parses a date and a number, and runs a wildcard search on a few names.
 */
public class Example {

    public static void main(String[] args) {
        String today = DateHelper.dateToStringByFormat(new Date(), "dd.mm.yyyy");
        System.out.println("Today: " + today);
        System.out.println("Parsed back: " + DateHelper.stringToDate(today));

        String number = NumberHelper.doubleToStringForLocale(1234567.891);
        System.out.println("Number: " + number);
        System.out.println("Parsed back: " + NumberHelper.stringToDouble(number));

        for (String name : new String[] {"Anna Petrova", "Ivan Petrov", "Maria Ivanova"}) {
            System.out.println(name + " matches \"*petrov*\": " + FinderHelper.isFoundWithWildcards(name, "*petrov*"));
        }
    }
}

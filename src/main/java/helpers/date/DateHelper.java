package helpers.date;

import helpers.Help;
import helpers.string.StringHelper;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.TimeZone;

import org.apache.log4j.Logger;

/**
 * Static helpers that convert between Date and strings using this class's own patterns, where runs
 * of d, m and y letters (either case) stand for the day, month and year digits, plus a few date
 * arithmetic methods. Every method shares the static message field below; each works on a
 * calendar of its own.
 */
public class DateHelper {

    private static final Logger log = Logger.getLogger(DateHelper.class);
    /**
     * One message shared by all callers. Most methods reset it on entry and set it on failure, so
     * it describes only the latest call. It stays null until first set.
     */
    private static String message = null;
    private static Calendar calendar = null;

    public static String correctDate(String source) {
        String result = "";
        for (int i = 1; i <= 2; i++) {
            int idx = source.indexOf("-");
            // With fewer than two '-' characters the input is returned unchanged.
            if (idx == -1) {
                return result + source;
            } else {
                result = result + source.substring(0, idx) + "-";
                source = source.substring(idx + 1, source.length());
            }
        }
        int digit = Integer.valueOf(source.substring(0, 1));
        // Prefixes the part after the second '-' with a century chosen by its first digit: below 3
        // gives "20", otherwise "19". So "05-12-21" becomes "05-12-2021" and "05-12-89" becomes
        // "05-12-1989".
        result = result + (digit < 3 ? "20" : "19") + source.substring(0, source.length());
        return result;
    }

    /**
     * Builds a new calendar in the default time zone on every call and also stores it in the
     * shared field. So getCalendar returns whichever calendar the latest call created; the caller
     * works on the returned one, which no other call replaces.
     */
    private static Calendar initDateByCalendar(Date date) {
        Calendar calendar = new GregorianCalendar(TimeZone.getDefault());
        calendar.setTime(date);
        DateHelper.calendar = calendar;
        return calendar;
    }

    private static String ExpandStringByFirstZerro(String source, int countDigit) {
        String result = source;
        // Null, or a string already at least countDigit long, is returned as is.
        if (source == null || countDigit <= source.trim().length()) {
            return result;
        }
        // One zero is added per step until countDigit falls to the trimmed length, so "7" with 2
        // becomes "07". The zeros go onto the untrimmed string.
        for (; countDigit > source.trim().length();) {
            result = '0' + result;
            countDigit--;
        }
        return result;
    }

    public static String getFullTimeFromDate(Date date, boolean getSec) {
        // In this class's patterns m means month, so 3 Feb 2011 at 14:07 gives "03-02-2011 14:07".
        return dateToStringByFormat(date, "dd-mm-yyyy") + " " + getTimeFromDate(date, getSec);
    }

	public static String getTimeFromDate(Date date, boolean getSec) {
		if (date == null) {
			return null;
		}
		calendar = initDateByCalendar(date);
		// Hours come from the 24-hour field, so 9:05:03 gives "09:05:03", or "09:05" without
		// seconds.
		return ExpandStringByFirstZerro(String.valueOf(getHoursFromDate(date)), 2)
				+ ":"
				+ ExpandStringByFirstZerro(String.valueOf(getMinutesFromDate(date)), 2)
				+ (getSec ? (":" + ExpandStringByFirstZerro(String.valueOf(getSecundesFromDate(date)), 2)) : "");
	}

    public static int getMinutesFromDate(Date date) {
        if (date == null) {
            return 0;
        }
        Calendar calendar = initDateByCalendar(date);
        return calendar.get(Calendar.MINUTE);
    }

    public static int getHoursFromDate(Date date) {
        // A null date gives 0, which cannot be told apart from midnight. The same holds for the
        // minute, second and millisecond getters.
        if (date == null) {
            return 0;
        }
        Calendar calendar = initDateByCalendar(date);
        return calendar.get(Calendar.HOUR_OF_DAY);
    }

    public static int getSecundesFromDate(Date date) {
        if (date == null) {
            return 0;
        }
        Calendar calendar = initDateByCalendar(date);
        return calendar.get(Calendar.SECOND);
    }

    public static int getMilliSecundesfromDate(Date date) {
        if (date == null) {
            return 0;
        }
        Calendar calendar = initDateByCalendar(date);
        return calendar.get(Calendar.MILLISECOND);
    }

    /*
     * private static String transformDayToFormatDate(Date <data>,String
     * <FormatDate>):String FUNCTION преобразует день из date в формат формат
     * даты в строку и возвращает ввиде строки PARAMETR date - дата содержащая
     * день для преобразования PARAMETR formatDate - формат даты RETURN
     * преобразированный день ввиди строки. SIDEEFFECT если день больше чем
     * указанно в формате дата, возвращается пустая строка
     *
     */
    private static String transformDayToFormatDate(Date date, String formatDate) {
        setMessage("");
        if (date == null || formatDate == null) {
            return null;
        }
        String daySource = "";
        try {
            // проверяем совпадает ли число цифр для дня в дате и в формате даты
            int countDigitInDayFormat = getFormatDayFromFormatDate(formatDate).length();
            int day = getDayFromDate(date);
            String dayString = String.valueOf(day);
            int countDigitInDay = dayString.length();
            int delta = countDigitInDayFormat - countDigitInDay;
            // A day with more digits than the format allows, such as 15 for "d", gives an empty
            // string and sets the message. So does any day when the format has no d at all.
            // Otherwise the day is padded, so 5 with "dd" becomes "05".
            if (delta < 0) {
                setMessage("Input date more correctly, please.");
                return daySource;
            }
            // добавляем к строке день необходимое количество ноликов
            for (; delta != 0; delta--) {
                daySource = daySource + '0';
            }
            // добавляем к строке день преобразированный ранее
            daySource = daySource + dayString;
        } catch (Exception ex) {
            setMessage("Input date more correctly, please.");
            log.error("wrong format date!");
        }
        return daySource;
    }

    private static String transformMonthToFormatDate(Date date, String formatDate) {
        if (date == null || formatDate == null) {
            return null;
        }
        setMessage("");
        String monthSource = "";
        try {
            // проверяем совпадает ли число цифр для месяца в дате и в формате даты
            int countDigitInMonthFormat = getFormatMonthFromFormatDate(formatDate).length();
            int month = getMonthFromDate(date);
            String monthString = String.valueOf(month);
            int countDigitInMonth = monthString.length();
            int delta = countDigitInMonthFormat - countDigitInMonth;
            // Same rule as for the day: month 12 with "m" gives an empty string, and month 3 with
            // "mm" gives "03".
            if (delta < 0) {
                setMessage("Input date more correctly, please.");
                return monthSource;
            }
            // добавляем к строке месяц необходимое количество ноликов
            for (; delta != 0; delta--) {
                monthSource = monthSource + '0';
            }
            // добавляем к строке месяц преобразированный ранее
            monthSource = monthSource + monthString;
        } catch (Exception ex) {
            setMessage("Input date more correctly, please.");
            log.error("wrong format date!");
        }
        return monthSource;
    }

    private static String transformYearToFormatDate(Date date, String formatDate) {
        if (date == null || formatDate == null) {
            return null;
        }
        setMessage("");
        String yearString, yearSource = "";
        try {
            // проверяем совпадает ли число цифр для года в дате и в формате даты
            int countDigitInYearFormat = getFormatYearFromFormatDate(formatDate).length();
            int year = getYearFromDate(date);
            yearString = String.valueOf(year);
            int countDigitInYear = yearString.length();
            int delta = countDigitInYearFormat - countDigitInYear;
            // если букв, представляющих год в формате, больше чем цифр в дате,
            // добавляем к году слева нужное количество нулей (год 89 при
            // формате yyyy станет 0089),
            // иначе удаляем слева из года лишние цифры
            if (delta >= 0) {
                for (; delta != 0; delta--) {
                    yearSource = yearSource + '0';
                }
                yearSource = yearSource + yearString;
            } else {
                // The year loses digits from the left, so 2011 with "yy" becomes "11".
                for (; delta != 0; delta++) {
                    yearString = yearString.substring(1);
                }
                yearSource = yearString;
            }
        } catch (Exception ex) {
            setMessage("Input date more correctly, please.");
            log.error("wrong format date!");
        }
        return yearSource;
    }

    // функция getFormatDayFromFormatDate(<String>formatDate):String
    // определяет формат дня в строке формат дата
    private static String getFormatDayFromFormatDate(String formatDate) {
        if (formatDate == null) {
            return null;
        }
        // string содержащий формат дня для формат даты
        String formatDay = "";
        try {
            // Every d or D found in the format is collected, wherever it stands. Callers use only
            // the length of the result as the number of day digits, so "dd.mm.yyyy" gives 2.
            for (int index = 0; index != -1;) {
                // определяем позицию d в формат дата
                index = formatDate.indexOf("d");
                if (index == -1) {
                    // определяем позицию D в формат дата
                    index = formatDate.indexOf("D");
                }
                if (index != -1) {
                    // добавляем в строку formatDay буквы формат дня
                    formatDay += formatDate.substring(index, index + 1);
                    // обрезаем строку формат дата, удаляя найденную букву
                    formatDate = formatDate.substring(index + 1);
                }
            }
        } catch (Exception ex) {
            setMessage("Input date more correctly, please.");
            log.error("wrong format date!");
        }
        // возвращаем string содержащий формат дня для параметра функции
        return formatDay;
    }

    // функция getFormatMonthFromFormatDate(<String>formatDate):String
    // определяет формат месяца в строке формат дата
    private static String getFormatMonthFromFormatDate(String formatDate) {
        if (formatDate == null) {
            return null;
        }
        // string содержащий формат месяца для формат даты
        String formatMonth = "";
        try {
            // Same scan for m or M; "dd.mm.yyyy" gives "mm".
            for (int index = 0; index != -1;) {
                // определяем позицию m в формат дата
                index = formatDate.indexOf("m");
                if (index == -1) {
                    // определяем позицию M в формат дата
                    index = formatDate.indexOf("M");
                }
                if (index != -1) {
                    // добавляем в строку formatMonth буквы формат Месяца
                    // для формат даты
                    formatMonth += formatDate.substring(index, index + 1);
                    // обрезаем строку формат дата, удаляя найденную букву
                    formatDate = formatDate.substring(index + 1);
                }
            }
        } catch (Exception ex) {
            setMessage("Input date more correctly, please.");
            log.error("wrong format date!");
        }
        // возвращаем string содержащий формат месяца для параметра функции
        return formatMonth;
    }

    // функция getFormatYearFromFormatDate(<String>formatDate):String
    // определяет формат года в строке формат дата
    private static String getFormatYearFromFormatDate(String formatDate) {
        if (formatDate == null) {
            return null;
        }
        // string содержащий формат года для формат даты
        String formatYear = "";
        try {
            // Same scan for y or Y; "dd.mm.yyyy" gives "yyyy".
            for (int index = 0; index != -1;) {
                // определяем позицию y в формат дата
                index = formatDate.indexOf("y");
                if (index == -1) {
                    // определяем позицию Y в формат дата
                    index = formatDate.indexOf("Y");
                }
                if (index != -1) {
                    // добавляем в строку formatYear буквы формат Года
                    // для формат даты
                    formatYear += formatDate.substring(index, index + 1);
                    // обрезаем строку формат дата, удаляя найденную букву
                    formatDate = formatDate.substring(index + 1);
                }
            }
        } catch (Exception ex) {
            setMessage("Input date more correctly, please.");
            log.error("wrong format date!");
        }
        // возвращаем string содержащий формат года для параметра функции
        return formatYear;
    }

    // функция getDayFromDate(<Date>date):<int>day
    // возвращает целочисленный день - отдельно взятый, без преобразований
    public static int getDayFromDate(Date date) {
        int day = 0;
        if (date == null) {
            return day;
        }
        Calendar calendar = initDateByCalendar(date);
        day = calendar.get(Calendar.DAY_OF_MONTH);
        return day;
    }

    // функция getMonthFromDate(<Date>date):<int>month
    // возвращает целочисленный месяц - отдельно взятый, без преобразований
    public static int getMonthFromDate(Date date) {
        int month = 0;
        if (date == null) {
            return month;
        }
        Calendar calendar = initDateByCalendar(date);
        // Calendar months start at 0, hence the +1, so January returns 1.
        month = calendar.get(Calendar.MONTH) + 1;
        return month;
    }

    // функция getYearFromDate(<Date>date):<int>year
    // возвращает целочисленный год - отдельно взятый, без преобразований
    public static int getYearFromDate(Date date) {
        int year = 0;
        if (date == null) {
            return year;
        }
        Calendar calendar = initDateByCalendar(date);
        year = calendar.get(Calendar.YEAR);
        return year;
    }

    // функция getPunctuatorBeforeDayFromFormatDate(<String>formatDate):<String>
    // возвращает знак препинания отделяющий день в строке формат дата
    public static String getPunctuatorBeforeDayFromFormatDate(String formatDate) {
        if (formatDate == null) {
            return null;
        }
        // строка, содержащая знак препинания в строке формат дата
        String punctuatorBeforeDayFromFormatDate = "";
        try {
            // определяем количество букв формата дня
            int countDigitInFormatDay = getFormatDayFromFormatDate(formatDate).length();
            // определяем формат месяца
            String formatMonth = getFormatMonthFromFormatDate(formatDate);
            // находим в строке формат даты позицию строки формат месяца
            int pointerToFormatMonth = formatDate.indexOf(formatMonth);
            // копируем из строки формат даты знаки между строками день и месяц
            punctuatorBeforeDayFromFormatDate = formatDate.substring(countDigitInFormatDay, pointerToFormatMonth);
        } catch (Exception ex) {
            setMessage("Input date more correctly, please.");
            log.error("wrong format date!");
        }
        return punctuatorBeforeDayFromFormatDate;
    }

    // функция getPunctuatorBeforeMonthFromFormatDate(<String>formatDate):<String>
    // возвращает знак препинания отделяющий месяц в строке формат дата
    public static String getPunctuatorBeforeMonthFromFormatDate(String formatDate) {
        if (formatDate == null) {
            return null;
        }
        // строка, содержащая знак препинания в строке формат дата
        String punctuatorBeforeMonthFromFormatDate = "";
        try {
            // определяем формат года
            String formatYear = getFormatYearFromFormatDate(formatDate);
            // определяем формат месяца
            String formatMonth = getFormatMonthFromFormatDate(formatDate);
            // определяем количество букв формата месяца
            int countDigitInFormatMonth = formatMonth.length();
            // в строке формат даты находим позицию строки формат месяца
            int pointerToFormatMonth = formatDate.indexOf(formatMonth);
            // находим в строке формат даты позицию строки формат года
            int pointerToFormatYear = formatDate.indexOf(formatYear);
            // копируем из строки формат даты знаки между строками месяц и год
            // в выходную строку
            punctuatorBeforeMonthFromFormatDate = formatDate.substring(pointerToFormatMonth
                    + countDigitInFormatMonth, pointerToFormatYear);
        } catch (Exception ex) {
            setMessage("Input date more correctly, please.");
            log.error("wrong format date!");
        }
        return punctuatorBeforeMonthFromFormatDate;
    }

    // функция dateToStringByFormat(<Date>date,<String>formatDate):<String>dateString
    // возвращает строку в формате формат дата, содержащую день - месяц - год созданные
    // из date
    public static String dateToStringByFormat(Date date, String formatDate) {
        if (date == null || formatDate == null) {
            return null;
        }
        String dateString = "";
        try {
            // преобразуем день из дата и добавляем в результат
            dateString = transformDayToFormatDate(date, formatDate);
            // добавляем символ, разделяющий день и месяц
            dateString += getPunctuatorBeforeDayFromFormatDate(formatDate);
            // преобразуем месяц согласно формату даты и добавляем в результат
            dateString += transformMonthToFormatDate(date, formatDate);
            // добавляем символ, разделяющий (день месяц) год
            dateString += getPunctuatorBeforeMonthFromFormatDate(formatDate);
            // преобразуем год и добавляем в результат
            dateString += transformYearToFormatDate(date, formatDate);
        } catch (Exception ex) {
            setMessage("Input date more correctly, please.");
            log.error("wrong format date!");
        }
        return dateString;
    }

    // Функция getFormatDateFromDateString(<String>dateString):<String>formatDate
    // возвращает строку содержащую формат даты заданной строки
    public static String getFormatDateFromDateString(String dateString) {
        if (dateString == null) {
            return null;
        }
        setMessage("");
        String formatDate = "";
        int nmbr = 0;
        try {
            // строка даты не может начинаться с символов
            // отличных от цифр (например, день не может быть ABC31/12/2011)
            if (!StringHelper.isDigit(dateString.charAt(0))) {
                setMessage("Input date more correctly, please.");
                return null;
            }
            // признак того, что предыдущий символ был цифрой
            boolean prevSimbolIsDigit = false;
            // поэлементный (посимвольный) перебор строки
            for (char c : dateString.toCharArray()) {
                // если текущий символ цифра
                if (StringHelper.isDigit(c)) {
                    // если перед текущим символом был разделитель, начинается новое число
                    if (!prevSimbolIsDigit) {
                        nmbr++;
                    }
                    formatDate += (nmbr == 1 ? "d" : (nmbr == 2 ? "m" : "y"));
                    prevSimbolIsDigit = true;
                } // иначе текущий символ является разделителем
                else {
                    // добавляем в строку считанных символов
                    formatDate += c;
                    prevSimbolIsDigit = false;
                }
            }
        } catch (Exception ex) {
            setMessage("Input date more correctly, please.");
            log.error("wrong format date!");
            return null;
        }
        return formatDate;
    }

    // функция stringToDate(<String>dateString):<Date>date
    // возвращает дата, содержащую день - месяц - год полученные из строки
    public static Date stringToDate(String dateString) {
        // Empty input clears the message and returns null without logging.
        if (Help.isEmpty(dateString)) {
            setMessage("");
            return null;
        }
        String formatDate = "";
        try {
            formatDate = getFormatDateFromDateString(dateString);
        } catch (Exception ex) {
            setMessage("Input date more correctly, please.");
            log.error("wrong format date!");
            return null;
        }
        if (formatDate == null)
            return null;
        return stringByFormatToDate(dateString, formatDate);
    }

    // функция stringByFormatToDate(<String>dateString, <String>formatDate):<Date>date
    // возвращает дата, содержащую день - месяц - год полученные из строки, состав
    // которой описан строкой формата
    public static Date stringByFormatToDate(String dateString, String formatDate) {
        if (dateString == null || formatDate == null) {
            return null;
        }
        setMessage("");
        Date date = null;
        // говорим календарю использовать текущий часовой пояс
        Calendar calendar = new GregorianCalendar(TimeZone.getDefault());
        try {
            // разделитель между днем и месяцем
            String punctuatorBeforeDay = getPunctuatorBeforeDayFromFormatDate(formatDate);
            // определяем позицию между днем и месяцем в строке
            int endDay = dateString.indexOf(punctuatorBeforeDay);
            // When the day separator is missing, the result is null and the message is set.
            if (endDay == -1) {
                setMessage("Input date more correctly, please.");
                return date;
            }
            // выделяем день
            String dayString = dateString.substring(0, endDay);
            // "05" becomes "5". An all-zero day becomes empty, which makes the parse below throw
            // and ends in a null date.
            dayString = doWithoutLeadingZero(dayString);
            // конвертируем строку в число
            int day = Integer.valueOf(dayString);
            // говорим календарю использовать этот день
            calendar.set(Calendar.DAY_OF_MONTH, day);
            // определяем разделитель между месяцем и годом
            String punctuatorBeforeMonth = getPunctuatorBeforeMonthFromFormatDate(formatDate);
            // определяем позицию между месяцем и годом в строке
            int endMonth = dateString.substring(endDay + 1, dateString.length()).
                    indexOf(punctuatorBeforeMonth);
            if (endMonth == -1) {
                setMessage("wrong format month!");
                return date;
            }
            // определяем строку относительно месяца
            String monthString = dateString.substring(endDay + punctuatorBeforeDay.length(),
                    endMonth + endDay + 1);
            // удаляем возможные ноли слева месяца
            monthString = doWithoutLeadingZero(monthString);
            // конвертируем строку в число
            int month = Integer.valueOf(monthString);
            // говорим календарю использовать этот месяц, месяцы нумеруются
            // в календаре с 0
            calendar.set(Calendar.MONTH, month - 1);
            // выделяем год
            String yearString = dateString.substring(endMonth + endDay + 1
                    + punctuatorBeforeMonth.length(), dateString.length());
            yearString = expandYearFromTwoToFourDigits(yearString);
            // конвертируем строку в число
            int year = Integer.valueOf(yearString);
            // говорим календарю использовать этот год
            calendar.set(Calendar.YEAR, year);
            // создаем дату на основе результата календаря
            date = calendar.getTime();
        } catch (Exception ex) {
            log.error("Input date more correctly, please.");
            setMessage("wrong format date!");
        }
        return date;
    }

    public static String expandYearFromTwoToFourDigits(String yearString) {
        if (yearString == null) {
            return null;
        }
        String result = yearString;
        // если строка не двузначное число то ничего не экспандируем
        // возврашаем ее в виде в котором она пришла
        if (yearString.length() != 2) {
            return result;
        }
        // иначе преобразовываем строку двузначного числа в строку четырехзначного 
        result = "";
        try {
            // первая цифра года определяет век
            int digit = Integer.valueOf(yearString.substring(0, 1));
            // A first digit below 4 means the 2000s, so "39" becomes "2039" and "40" becomes
            // "1940". A non-digit first character throws, which leaves an empty result and sets
            // the message.
            result = result + (digit < 4 ? "20" : "19") + yearString.substring(0, yearString.length());
        } catch (Exception ex) {
            setMessage("Input date more correctly, please.");
            log.error(getMessage());
        }
        return result;
    }

    // функция doWithoutLeadingZero(<String>digitStroka):<String>digitStroka
    // возвращает строку без нулей слева
    public static String doWithoutLeadingZero(String digitStroka) {
        if (digitStroka == null) {
            return null;
        }
        String buffer = digitStroka;
        // поэлементный (посимвольный) перебор строки
        for (char c : buffer.toCharArray()) {
            // если текущий символ не равен нулю
            if (c != '0') {
                // останавливаем перебор
                break;
            } // иначе
            else {
                // удаляем элемент
                buffer = buffer.substring(1, buffer.length());
            }
        }
        return buffer;
    }

    public static Date max(Date date1, Date date2) {
        if (date1 == null) {
            if (date2 == null)
                return null;
            else
                return date2;
        } else if (date2 == null || date1.after(date2)) {
            return date1;
        }
        return date2;
    }

    public static Date max(List<Date> dateList) {
        if (dateList == null || dateList.size() == 0) {
            return null;
        }
        Date maxDate = dateList.get(0);
        // Comparing the first element with itself leaves it in place. Null entries drop out
        // through the pairwise max, so a list of only nulls returns null.
        for (Date dat : dateList) {
            maxDate = max(maxDate, dat);
        }
        return maxDate;
    }

    public static void setMessage(String mess) {
        message = mess;
    }

    public static String getMessage() {
        return message;
    }

    public static void setCalendar(Calendar calendar) {
        DateHelper.calendar = calendar;
    }

    public static Calendar getCalendar() {
        return calendar;
    }

    public static String transformDateStringToFormat(String dateString, String dateFormat) {
        if (Help.isEmpty(dateString)) {
            // Empty input gives an empty string, while an unparseable string or a null format
            // gives null from dateToStringByFormat.
            return "";
        }
        Date date = stringToDate(dateString);
        return dateToStringByFormat(date, dateFormat);
    }

    public static Date getNextDate(Date currentDate) {
        if (currentDate == null) {
            return null;
        }
        Calendar calendar = initDateByCalendar(currentDate);
        // Adding through the calendar rolls month and year over, so 31 Jan becomes 1 Feb and 31
        // Dec becomes 1 Jan of the next year. The time of day is kept.
        calendar.add(Calendar.DAY_OF_MONTH, 1);
        return calendar.getTime();
    }

    public static Date getPrevDate(Date currentDate) {
        if (currentDate == null) {
            return null;
        }
        Calendar calendar = initDateByCalendar(currentDate);
        calendar.add(Calendar.DAY_OF_MONTH, -1);
        return calendar.getTime();
    }

    /**
     * Fields are compared in the default time zone, ignoring the time of day. A null date reads as
     * 0 for every field, so two nulls compare equal and a null never equals a real date.
     */
    public static boolean isEqualsDayMonthYear(Date date1, Date date2) {
        if (getDayFromDate(date1) == getDayFromDate(date2) &&
                getMonthFromDate(date1) == getMonthFromDate(date2) &&
                getYearFromDate(date1) == getYearFromDate(date2)) {
            return true;
        }
        return false;
    }

    public static Integer getYear(Date date) {
        Calendar calendar = initDateByCalendar(date);
        return calendar.get(Calendar.YEAR);
    }

    public static Integer getDiffrenceBeetwenDates(Date date1, Date date2) {
        if (date1 == null || date2 == null) {
            return null;
        }
        Integer yearFromDate2 = getYear(date2);
        Integer yearFromDate1 = getYear(date1);
        // Subtracts calendar years only, date1 minus date2. So 1 Jan 2011 against 31 Dec 2010
        // gives 1, although the dates are one day apart.
        return yearFromDate1 - yearFromDate2;
    }
}

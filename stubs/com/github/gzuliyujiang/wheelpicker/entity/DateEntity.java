package com.github.gzuliyujiang.wheelpicker.entity;

import java.util.Calendar;

/** Stand-in for WheelPicker's DateEntity: one day, an end of a picker's range. */
public class DateEntity {
    private final Calendar calendar = Calendar.getInstance();

    /** Today, the given number of years ahead (back when negative). */
    public static DateEntity yearOnFuture(int years) {
        DateEntity entity = new DateEntity();
        entity.calendar.add(Calendar.YEAR, years);
        return entity;
    }

    public static DateEntity target(int year, int month, int day) {
        DateEntity entity = new DateEntity();
        entity.calendar.set(year, month - 1, day);
        return entity;
    }

    public long toTimeInMillis() {
        return calendar.getTimeInMillis();
    }
}

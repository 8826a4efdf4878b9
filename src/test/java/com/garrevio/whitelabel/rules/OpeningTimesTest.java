/*
 * Checks the store timetable types: RestrictedItems as a daily clock window, DaySchedule as one
 * day's delivery and collection segments built from JStoreTimeTableNormal, and DayTimeTables as
 * the list of days sorted by date. Most times are placed on a fixed day through at(), while the
 * slot-time and working-day tests use the real clock, so their expectations are relative to now.
 * Every DaySchedule here is built with 15 as its second constructor argument.
 */
package com.garrevio.whitelabel.rules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.garrevio.whitelabel.logic.usecases.UCGetBusinessProfile.JStoreTimeTableNormal;
import com.garrevio.whitelabel.models.store.DaySchedule;
import com.garrevio.whitelabel.models.store.DayTimeTables;
import com.garrevio.whitelabel.models.store.OrderTimeModel;
import com.garrevio.whitelabel.models.store.RestrictedItems;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Opening segments of a store's timetable, daily time windows and the order slots they give. */
@RunWith(RobolectricTestRunner.class)
public class OpeningTimesTest {

    /**
     * A fixed day keeps the clock-based assertions independent of when the tests run.
     */
    private static final LocalDate DAY = new LocalDate(2030, 5, 3);

    private static DateTime at(int hour, int minute) {
        return DAY.toDateTime(new org.joda.time.LocalTime(hour, minute));
    }

    /**
     * Delivery and collection are comma-joined segment objects spliced into JSON arrays; a null
     * holiday leaves holidayMessage out of the JSON.
     */
    private static DaySchedule day(String date, String delivery, String collection, String holiday) {
        return new DaySchedule(Fixtures.json("{'date':'" + date + "','deliveryTimes':[" + delivery + "],'collectionTimes':["
                + collection + "]" + (holiday != null ? ",'holidayMessage':'" + holiday + "'" : "") + "}",
                JStoreTimeTableNormal.class), 15);
    }

    /**
     * Takes Object so that both clock strings and DateTime values can be passed; either is written
     * through toString().
     */
    private static String segment(Object open, Object close) {
        return "{'open':'" + open + "','close':'" + close + "'}";
    }

    /**
     * The window is half-open: 11:00 and 13:59 are inside, 14:00 is not. When the end is earlier
     * than the start it wraps past midnight and matches by time of day alone, so 01:00 nine days
     * later is inside; a null time is outside.
     */
    @Test
    public void dailyWindowIncludesItsStartNotItsEndAndMayRunPastMidnight() {
        RestrictedItems lunch = new RestrictedItems("11:00", "14:00");
        assertTrue(lunch.contains(at(11, 0)));
        assertTrue(lunch.contains(at(13, 59)));
        assertFalse(lunch.contains(at(14, 0)));
        assertFalse(lunch.contains(at(10, 59)));

        RestrictedItems late = new RestrictedItems("22:00", "02:00");
        assertTrue(late.contains(at(23, 30)));
        assertTrue("the next morning, on any day", late.contains(at(1, 0).plusDays(9)));
        assertFalse(late.contains(at(3, 0)));
        assertFalse(late.contains(null));
    }

    @Test
    public void segmentsAreSortedAndGiveTheOpenOrNextSlotOfTheDay() {
        // Three delivery segments, given out of order, one with an unreadable open time.
        DaySchedule day = day("2030-05-03", segment("17:00", "01:00") + "," + segment("11:00", "14:00") + "," + segment("oops", "12:00"),
                segment("12:00", "13:00"), null);

        // The two kept segments are sorted by start, so 11:00 comes first although listed second.
        assertEquals("the unreadable segment is dropped", 2, day.deliverySlots.length);
        assertEquals(at(11, 0), day.deliverySlots[0].start);
        assertTrue(day.isOpenAt(true, at(12, 0)));
        assertFalse(day.isOpenAt(true, at(15, 0)));
        // The 17:00 to 01:00 segment closes on the following day, so 00:30 the next day is still
        // open.
        assertTrue("a segment closing at or before it opens closes the next day", day.isOpenAt(true, at(0, 30).plusDays(1)));
        assertFalse("collection has its own segments", day.isOpenAt(false, at(11, 30)));

        assertEquals("inside a segment: the time itself", at(12, 30), day.getNextSlot(true, at(12, 30)));
        assertEquals("between segments: the next start", at(17, 0), day.getNextSlot(true, at(15, 0)));
        assertNull("after the last segment", day.getNextSlot(true, at(1, 30).plusDays(1)));

        // A query time on the schedule's day or on an earlier day counts as available; a query two
        // days after the schedule does not.
        assertTrue(day.isAvailableOn(true, at(15, 0)));
        assertTrue("a later day with segments", day.isAvailableOn(true, at(15, 0).minusDays(2)));
        assertFalse("a past day", day.isAvailableOn(true, at(15, 0).plusDays(2)));
    }

    @Test
    public void aHolidayIsAClosingDay() {
        // A holiday message closes the day for both channels even though segments are listed.
        DaySchedule closed = day("2030-05-03", segment("11:00", "23:00"), segment("11:00", "23:00"), "Closed for the bank holiday");
        assertEquals("Closed for the bank holiday", closed.holidayMessage);
        assertFalse(closed.isOpenAt(true, at(12, 0)));
        assertNull(closed.getNextSlot(false, at(9, 0)));
        assertFalse(closed.isAvailableOn(true, at(9, 0)));
        // A message of spaces only is treated as no holiday.
        assertNull(day("2030-05-03", "", "", "  ").holidayMessage);
    }

    @Test
    public void slotTimeAddsPreparationToTheSegmentStartAndRoundsUpToFiveMinutes() {
        // The real clock is needed because the open-store case below measures its ready time from
        // now.
        DateTime now = DateTime.now();
        // Starts on the hour, one to two hours from now, for three hours.
        DateTime start = now.plusHours(2).hourOfDay().roundFloorCopy();
        DaySchedule later = day(now.toLocalDate().toString(), segment(start, start.plusHours(3)), segment(start, start.plusHours(3)), null);

        assertEquals("build 15 + delivery 30", start.plusMinutes(45), later.getSlotTime(true, 15, 30, 0, OrderTimeModel.PREORDER_SAME_DAY));
        assertEquals("collection: build only", start.plusMinutes(15), later.getSlotTime(false, 15, 30, 0, OrderTimeModel.PREORDER_SAME_DAY));
        // TIMETABLE_HOURS_ONLY gives nothing while the only segment lies ahead. With 200 minutes
        // of build, start + 230 minutes falls past the segment's 3-hour end, so there is no slot.
        assertNull("order-now models need the store open now", later.getSlotTime(true, 15, 30, 0, OrderTimeModel.TIMETABLE_HOURS_ONLY));
        assertNull("no slot before the segment ends", later.getSlotTime(true, 200, 30, 0, OrderTimeModel.PREORDER_SAME_DAY));
        // The first segment lasts 30 minutes, too short for 45 minutes of preparation, so the slot
        // comes from the second segment: its start, start + 1 hour, plus 45.
        DaySchedule shortFirst = day(now.toLocalDate().toString(), segment(now.plusHours(1), now.plusMinutes(90)) + "," + segment(start.plusHours(1), start.plusHours(3)), "", null);
        assertEquals("a segment too short for the preparation gives way to the next", start.plusHours(1).plusMinutes(45),
                shortFirst.getSlotTime(true, 15, 30, 0, OrderTimeModel.PREORDER_SAME_DAY));

        DaySchedule open = day(now.toLocalDate().toString(), segment(now.minusHours(2), now.plusHours(3)), "", null);
        // With the store open now, the order is ready at now + 15 + 30 + 10 = 55 minutes. The slot
        // is rounded up to a whole five minutes with zero seconds, so it lies from the ready
        // minute up to five minutes after it.
        DateTime slot = open.getSlotTime(true, 15, 30, 10, OrderTimeModel.TIMETABLE_HOURS_ONLY);
        DateTime ready = now.plusMinutes(55);
        assertFalse(slot + " before " + ready, slot.isBefore(ready.withSecondOfMinute(0).withMillisOfSecond(0)));
        assertTrue(slot + " more than 5 minutes after " + ready, slot.isBefore(ready.plusMinutes(5)));
        assertEquals(0, slot.getMinuteOfHour() % 5);
        assertEquals(0, slot.getSecondOfMinute());
    }

    @Test
    public void workingDaysSkipPastAndClosingDays() {
        LocalDate today = LocalDate.now();
        String allDay = segment("00:00", "23:59");
        // Four days out of date order: yesterday, today with collection only, tomorrow as a
        // holiday, and the day after tomorrow with delivery all day.
        DayTimeTables days = new DayTimeTables(new JStoreTimeTableNormal[]{
                Fixtures.json("{'date':'" + today.plusDays(2) + "','deliveryTimes':[" + allDay + "]}", JStoreTimeTableNormal.class),
                Fixtures.json("{'date':'" + today.minusDays(1) + "','deliveryTimes':[" + allDay + "]}", JStoreTimeTableNormal.class),
                Fixtures.json("{'date':'" + today.plusDays(1) + "','deliveryTimes':[" + allDay + "],'holidayMessage':'Closed'}", JStoreTimeTableNormal.class),
                Fixtures.json("{'date':'" + today + "','deliveryTimes':[],'collectionTimes':[" + allDay + "]}", JStoreTimeTableNormal.class),
        }, 15);

        assertEquals("sorted by date", today.minusDays(1), days.schedules[0].date);
        // Looking 30 minutes ahead for delivery skips yesterday as past, today for having no
        // delivery segments and tomorrow as a holiday, and lands on the day after tomorrow.
        assertEquals(today.plusDays(2), days.findDaySchedule(true, 30).date);
        // 4 * 24 * 60 minutes is four days ahead, beyond the last listed day.
        assertNull("nothing from the day after the last listed", days.findDaySchedule(true, 4 * 24 * 60));
        DateTime noon = today.plusDays(2).toDateTime(new org.joda.time.LocalTime(12, 0));
        // After sorting, index 3 holds the latest date, the day after tomorrow.
        assertSame(days.schedules[3], days.getTimeTableAt(true, noon));
        // Noon a day earlier is on the holiday, which gives no timetable.
        assertNull("closing day", days.getTimeTableAt(true, noon.minusDays(1)));
    }
}

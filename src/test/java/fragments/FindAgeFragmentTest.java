/*
 * Checks the age calculator: the screen's date pickers and button, and the static describeAge,
 * which takes birth and today dates as year, 0-based month and day. Month and day borrowing is
 * pinned with month-end, leap-day and year-crossing cases.
 */
package fragments;

import android.os.SystemClock;
import android.widget.DatePicker;
import android.widget.TextView;

import com.norsalix.app.createsong.birthdaysongwithname.R;
import com.norsalix.app.createsong.birthdaysongwithname.activity.FindAgeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;
import java.util.GregorianCalendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class FindAgeFragmentTest {

    @Test
    public void findAgeShowsYearsMonthsDaysAndBackLeaves() {
        // Sets Robolectric's clock to the real current time, so the picker's default "today"
        // agrees with Calendar.getInstance().
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
        FindAgeActivity activity = Robolectric.buildActivity(FindAgeActivity.class).setup().get();
        DatePicker today = activity.findViewById(R.id.today_date);
        Calendar now = Calendar.getInstance();
        assertEquals(now.get(Calendar.YEAR), today.getYear());
        // The month and day are compared through the day of the year, which avoids matching the
        // 0-based month field by hand.
        assertEquals(now.get(Calendar.DAY_OF_YEAR), new GregorianCalendar(today.getYear(), today.getMonth(), today.getDayOfMonth()).get(Calendar.DAY_OF_YEAR));
        ((DatePicker) activity.findViewById(R.id.birth_date)).updateDate(2000, 1, 29);
        today.updateDate(2026, 11, 15);
        activity.findViewById(R.id.calculate).performClick();
        assertEquals("26 years 9 months 16 days", ((TextView) activity.findViewById(R.id.age_result)).getText().toString());

        activity.findViewById(R.id.btnBack).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void monthsAndDaysBorrowByTheCalendar() {
        // A 31 Jan birth is 1 month and 1 day old on 1 Mar 2001. A 29 Feb 2000 birth is not yet a
        // full year old on 28 Feb 2001.
        assertEquals("0 years 1 months 1 days", FindAgeFragment.describeAge(2001, 0, 31, 2001, 2, 1));
        assertEquals("0 years 11 months 30 days", FindAgeFragment.describeAge(2000, 1, 29, 2001, 1, 28));
        // Across the year boundary, 20 Dec 2019 to 5 Jan 2020 is 11 days left in December plus 5,
        // giving 16 days.
        assertEquals("0 years 0 months 16 days", FindAgeFragment.describeAge(2019, 11, 20, 2020, 0, 5));
        assertEquals("5 years 0 months 0 days", FindAgeFragment.describeAge(2020, 5, 15, 2025, 5, 15));
        assertEquals("0 years 0 months 0 days", FindAgeFragment.describeAge(2025, 5, 15, 2025, 5, 15));
    }

    @Test
    public void aBirthDateAfterTodayGivesAMessage() {
        // A birth one day after today gives a message instead of a negative age.
        assertEquals("Date of birth can't be after today", FindAgeFragment.describeAge(2025, 5, 16, 2025, 5, 15));
    }
}

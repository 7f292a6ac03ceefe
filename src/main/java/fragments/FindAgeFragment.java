/*
 * Reads both DatePickers only when Calculate is tapped, passes their year, 0-based month and day
 * to describeAge, and shows the text it returns. The back button casts the hosting activity to
 * Refreshable, so the host must implement that interface or the tap throws ClassCastException.
 */
package fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.norsalix.app.createsong.birthdaysongwithname.R;
import com.norsalix.app.createsong.birthdaysongwithname.Refreshable;

import java.time.LocalDate;
import java.time.Period;

/**
 * Works out an age in years, months and days from a birth date to a second date, which starts as
 * today. Its back control leaves through the host's Refreshable.refresh().
 */
public class FindAgeFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_find_age, container, false);
        final DatePicker birthDate = root.findViewById(R.id.birth_date);
        final DatePicker todayDate = root.findViewById(R.id.today_date);
        final TextView result = root.findViewById(R.id.age_result);
        root.findViewById(R.id.calculate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                result.setText(describeAge(birthDate.getYear(), birthDate.getMonth(), birthDate.getDayOfMonth(),
                        todayDate.getYear(), todayDate.getMonth(), todayDate.getDayOfMonth()));
            }
        });
        root.findViewById(R.id.btnBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((Refreshable) getActivity()).refresh();
            }
        });
        return root;
    }

    /**
     * Calendar arithmetic (months counted from 0, as DatePicker gives them): whole years, then
     * whole months, then the days left. A birth date after today gives a message instead.
     */
    static String describeAge(int birthYear, int birthMonth, int birthDay, int year, int month, int day) {
        // Adding 1 turns DatePicker's 0-based month into LocalDate's 1-based month; for example,
        // month 11 becomes 12.
        LocalDate birth = LocalDate.of(birthYear, birthMonth + 1, birthDay);
        LocalDate today = LocalDate.of(year, month + 1, day);
        // This check comes before Period.between, which would otherwise return negative parts.
        if (birth.isAfter(today)) {
            return "Date of birth can't be after today";
        }
        // Period.between takes whole years and months first, then counts the leftover days from
        // the date that many months after birth. For example, from the 20th of one month to the
        // 10th two months later, with a 30-day month in between, gives 0 years 1 month 20 days.
        Period age = Period.between(birth, today);
        return age.getYears() + " years " + age.getMonths() + " months " + age.getDays() + " days";
    }
}

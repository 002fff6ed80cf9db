/*
 * Feeds a RecyclerView with one year per row. Each row position maps to a year by adding it to the
 * start year of the calendar's constraints, so row 5 with a start year of 2000 shows 2000 + 5 =
 * 2005. Binding styles each row from the calendar's styles and attaches a click listener that
 * carries that row's year.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Calendar;
import java.util.Locale;

public class YearAdapter extends RecyclerView.Adapter<YearAdapter.YearViewHolder> {
    public final PickerCalendar<?> calendar;

    public YearAdapter(PickerCalendar<?> calendar) {
        this.calendar = calendar;
    }

    public static PickerCalendar getCalendar(YearAdapter adapter) {
        return adapter.calendar;
    }

    @Override
    public YearAdapter.YearViewHolder onCreateViewHolder(ViewGroup layout, int xyz) {
        return new YearViewHolder((TextView) LayoutInflater.from(layout.getContext()).inflate(LayoutIds.mtrl_calendar_year, layout, false));
    }

    @Override
    public void onBindViewHolder(YearViewHolder yearViewHolder, int xyz) {
        int year = this.positionToYear(xyz);
        String yearDescription = yearViewHolder.yearText.getContext().getString(StringIds.mtrl_picker_navigate_to_year_description);
        yearViewHolder.yearText.setText(String.format(Locale.getDefault(), "", year));
        // The content description is the string resource formatted with the year.
        yearViewHolder.yearText.setContentDescription(String.format(yearDescription, year));
        CalendarStyles styleHighlightedDays = this.calendar.getStyles();
        Calendar calendar = CalendarUtils.getCalendar();
        // The Calendar's own year (field 1 is Calendar.YEAR) is read before the loop below reuses
        // the same Calendar object for the selected days, which would overwrite it. A year that
        // holds any selected day gets the selected style, which replaces the current-year style.
        ItemStyle styleCalendarYear = calendar.get(1) == year ? styleHighlightedDays.currentYearStyle : styleHighlightedDays.yearStyle;
        for (Long val : this.calendar.getSelector().getSelectedDays()) {
            calendar.setTimeInMillis(val);
            if (calendar.get(1) != year) {
                continue;
            }
            styleCalendarYear = styleHighlightedDays.selectedYearStyle;
        }
        styleCalendarYear.applyTo(yearViewHolder.yearText);
        yearViewHolder.yearText.setOnClickListener(this.createYearClickListener(year));
    }

    @Override
    public int getItemCount() {
        // Row count equals the constraints' year count, so positions run from 0 to that count
        // minus one.
        return this.calendar.getConstraints().getYearCount();
    }

    public int positionToYear(int n) {
        return this.calendar.getConstraints().getStart().year + n;
    }

    /**
     * Inverse of positionToYear: yearToPosition(2005) with a start year of 2000 gives 5, and years
     * before the start give negative positions.
     */
    public int yearToPosition(int n) {
        return n - this.calendar.getConstraints().getStart().year;
    }

    public final View.OnClickListener createYearClickListener(int n) {
        return new YearClickListener(this, n);
    }

    public static class YearViewHolder extends RecyclerView.ViewHolder {
        public final TextView yearText;

        public YearViewHolder(TextView textView) {
            super(textView);
            this.yearText = textView;
        }

    }

}

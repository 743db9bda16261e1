/*
 * Shows and edits the set points of one day of the first ThermostatScheduleInfo stored in the
 * default Realm, with the day picked by selectedDayIndex. The visible points are the first
 * numPoints entries of that day's list. removeSetPoint rewrites the day inside one Realm
 * transaction and then fires saveEvent. selectSetPoint and clearSelection store the chosen point
 * and day as SelectSetPointInfo and SelectDayScheduleInfo rows, which
 * RoomScheduleSelectTimeViewModel reads when it is built. The Realm opened in the constructor
 * backs every read and write, and onCleared closes it.
 */
package com.cydenex.viewmodel;

import com.cydenex.viewmodel.models.thermostatschedule.DayScheduleInfo;
import com.cydenex.viewmodel.models.thermostatschedule.SelectDayScheduleInfo;
import com.cydenex.viewmodel.models.thermostatschedule.SelectSetPointInfo;
import com.cydenex.viewmodel.models.thermostatschedule.SetPointInfo;
import com.cydenex.viewmodel.models.thermostatschedule.ThermostatScheduleInfo;

import io.realm.Realm;

import java.util.Collections;
import java.util.List;

import unnamed.BaseViewModel;
import unnamed.SingleLiveEvent;

public class RoomScheduleDetailViewModel extends BaseViewModel {
    /**
     * saveEvent fires after removeSetPoint commits, pointEvent carries a visible point picked by
     * index, and selectEvent carries a point after it has been stored as the selection.
     */
    public SingleLiveEvent<Void> saveEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<SetPointInfo> pointEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<SetPointInfo> selectEvent = new SingleLiveEvent<>();
    public Realm realm;
    /**
     * Only a UI flag; setSelectedDayIndex turns it off whenever the day actually changes.
     */
    public boolean editing = false;
    public ThermostatScheduleInfo schedule;
    /**
     * Index into schedule.getDayScheduleInfos(), read by every day-based method, so it must be
     * inside that list before they run.
     */
    public int selectedDayIndex;

    public RoomScheduleDetailViewModel() {
        realm = Realm.getDefaultInstance();
        // schedule stays null when no ThermostatScheduleInfo is stored, and the methods below
        // dereference it.
        schedule = realm.where(ThermostatScheduleInfo.class).findFirst();
    }

    /**
     * The point is matched by hour and minute, not by identity, so the first stored point with the
     * same time is the one cleared.
     */
    public void removeSetPoint(SetPointInfo point) {
        realm.executeTransaction(realm -> {
            DayScheduleInfo dayInfo = schedule.getDayScheduleInfos().get(selectedDayIndex);
            // The count drops by one before the match is looked up, so it drops even when no
            // stored point has that time.
            dayInfo.setNumPoints((byte) (dayInfo.getNumPoints() - 1));
            SetPointInfo updatePoint = dayInfo.getSetPoints().where()
                                              .equalTo("hour", point.getHour())
                                              .equalTo("min", point.getMin())
                                              .findFirst();
            if (updatePoint != null) {
                // Setting mode 0 takes the entry out of the houseMode values countUsefulPoints
                // counts.
                updatePoint.setMin((byte) 0);
                updatePoint.setHour((byte) 0);
                updatePoint.setHouseMode((byte) 0);
                updatePoint.setTemperature((byte) 0);
            }
            Collections.sort(dayInfo.getSetPoints());
            // If only one point is left, or the first point no longer starts at midnight, it is
            // moved to 00:00 so the day always has a starting point. Either hour or minute above
            // zero counts, so 00:30 or 06:00 is moved too.
            if (dayInfo.getNumPoints() == 1 ||
                    (dayInfo.getSetPoints().get(0).getHour() > 0 || dayInfo.getSetPoints().get(0).getMin() > 0)) {
                SetPointInfo firstPoint = dayInfo.getSetPoints().get(0);
                firstPoint.setHour((byte) 0);
                firstPoint.setMin((byte) 0);
            }
            // More than one point left means duplicates may now touch, none left means the day
            // must be refilled, and exactly one only needs a recount.
            if (dayInfo.getNumPoints() > 1) {
                // Clear points that repeat the previous point's mode until nothing changes
                boolean edited = true;
                while (edited) {
                    edited = false;
                    // This bound is the full list size, so cleared entries past numPoints are
                    // compared too.
                    for (int i = 1; i < dayInfo.getSetPoints().size(); i++) {
                        SetPointInfo first = dayInfo.getSetPoints().get(i - 1);
                        SetPointInfo second = dayInfo.getSetPoints().get(i);
                        // Two neighbours merge when they share a mode that checkUsefulMode
                        // accepts, and for mode -1 their temperatures must also match. For
                        // example, 00:00 mode 1 followed by 17:00 mode 1 clears the 17:00 point,
                        // and the loop runs again.
                        if (first.getHouseMode() == second.getHouseMode() &&
                                first.checkUsefulMode(first.getHouseMode()) &&
                                second.checkUsefulMode(second.getHouseMode()) &&
                                (first.getHouseMode() != -1 || first.getTemperature() == second.getTemperature())) {
                            second.setHouseMode((byte) 0);
                            second.setTemperature((byte) 0);
                            second.setHour((byte) 0);
                            second.setMin((byte) 0);
                            edited = true;
                        }
                    }
                    Collections.sort(dayInfo.getSetPoints());
                    dayInfo.setNumPoints((byte) countUsefulPoints());
                }
            } else if (dayInfo.getNumPoints() == 0) {
                // Removing the last point resets slot 0 to 00:00 with mode 1, so the day keeps one
                // point.
                dayInfo.setNumPoints((byte) 1);
                SetPointInfo setPoint = dayInfo.getSetPoints().get(0);
                setPoint.setHour((byte) 0);
                setPoint.setMin((byte) 0);
                setPoint.setHouseMode((byte) 1);
                Collections.sort(dayInfo.getSetPoints());
                dayInfo.setNumPoints((byte) countUsefulPoints());
            } else {
                Collections.sort(dayInfo.getSetPoints());
                dayInfo.setNumPoints((byte) countUsefulPoints());
            }
        });
        // Fired only after executeTransaction has committed the changes.
        saveEvent.setValue(null);
    }

    public void stopEditing() {
        editing = false;
    }

    public void selectPoint(int index) {
        // The index counts within getVisiblePoints, not the full stored list.
        pointEvent.setValue(getVisiblePoints().get(index));
    }

    public void toggleEditing() {
        editing = !editing;
    }

    public void setSelectedDayIndex(int index) {

        if (selectedDayIndex != index) {

            stopEditing();
        }
        selectedDayIndex = index;
    }

    public void selectSetPoint(SetPointInfo info) {

        // Both selection tables are emptied first, so afterwards exactly one row of each exists.
        // Because a SelectSetPointInfo is present, RoomScheduleSelectTimeViewModel opens in
        // EDITMODE.
        realm.executeTransaction(realm1 -> {
            realm1.where(SelectSetPointInfo.class).findAll().deleteAllFromRealm();
            realm1.where(SelectDayScheduleInfo.class).findAll().deleteAllFromRealm();
            SelectSetPointInfo selected = realm1.createObject(SelectSetPointInfo.class);
            selected.setSelectSetPointInfo(info);
            SelectDayScheduleInfo dayScheduleInfo = realm1.createObject(SelectDayScheduleInfo.class);
            dayScheduleInfo.setDayScheduleInfo(schedule.getDayScheduleInfos().get(selectedDayIndex));
        });
        selectEvent.setValue(info);
    }

    public SingleLiveEvent<Void> getSaveEvent() {
        return saveEvent;
    }

    public SingleLiveEvent<SetPointInfo> getPointEvent() {
        return pointEvent;
    }

    public SingleLiveEvent<SetPointInfo> getSelectEvent() {
        return selectEvent;
    }

    public ThermostatScheduleInfo getSchedule() {
        return schedule;
    }

    public int getSelectedDayIndex() {
        return selectedDayIndex;
    }

    public List<SetPointInfo> getVisiblePoints() {
        // The visible points are the first numPoints entries of the selected day's list.
        return schedule.getDayScheduleInfos().get(selectedDayIndex).getSetPoints().subList(0, schedule.getDayScheduleInfos().get(selectedDayIndex).getNumPoints());
    }

    public int countUsefulPoints() {
        // Counts every entry in the day's list whose houseMode is 1, 2, 4 or -1. Cleared entries
        // with mode 0 are left out.
        return schedule.getDayScheduleInfos()
                       .get(selectedDayIndex)
                       .getSetPoints()
                       .where()
                       .equalTo("houseMode", (byte) 1)
                       .or()
                       .equalTo("houseMode", (byte) 2)
                       .or()
                       .equalTo("houseMode", (byte) 4)
                       .or()
                       .equalTo("houseMode", (byte) -1)
                       .findAll()
                       .size();
    }

    public boolean isEditing() {
        return editing;
    }


    public void clearSelection() {
        // Only the day is stored, with no SelectSetPointInfo, so RoomScheduleSelectTimeViewModel
        // opens in ADDMODE.
        realm.executeTransaction(realm1 -> {
            realm1.where(SelectSetPointInfo.class).findAll().deleteAllFromRealm();
            realm1.where(SelectDayScheduleInfo.class).findAll().deleteAllFromRealm();
            SelectDayScheduleInfo dayScheduleInfo = realm1.createObject(SelectDayScheduleInfo.class);
            dayScheduleInfo.setDayScheduleInfo(schedule.getDayScheduleInfos().get(selectedDayIndex));
        });
    }

    @Override
    public void onCleared() {
        // Closes the Realm opened in the constructor. The schedule objects read through it must
        // not be used afterwards.
        realm.close();
        super.onCleared();
    }
}

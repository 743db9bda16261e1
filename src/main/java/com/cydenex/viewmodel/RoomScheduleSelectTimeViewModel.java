/*
 * Edits one time range of a day's thermostat schedule. The constructor reads the day and the
 * optional point that RoomScheduleDetailViewModel stored in Realm. With a point it starts in
 * EDITMODE, taking start time, mode and temperature from that point and the end time from the next
 * visible point; without one it starts in ADDMODE with mode 1. Setters and the temperature steps
 * change plain int fields, which isRangeValid, isTimeValid and isHouseModeValid check. savePoint
 * then rewrites the day's set points in one transaction: it clears the covered points, writes the
 * start and end points, merges repeated modes and recounts.
 */
package com.cydenex.viewmodel;

import com.cydenex.viewmodel.models.thermostatschedule.DayScheduleInfo;
import com.cydenex.viewmodel.models.thermostatschedule.SelectDayScheduleInfo;
import com.cydenex.viewmodel.models.thermostatschedule.SelectSetPointInfo;
import com.cydenex.viewmodel.models.thermostatschedule.SetPointInfo;
import com.cydenex.viewmodel.models.thermostatschedule.ThermostatScheduleInfo;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Collections;

import unnamed.BaseViewModel;
import unnamed.LogUtils;
import unnamed.SingleLiveEvent;

public class RoomScheduleSelectTimeViewModel extends BaseViewModel {
    /**
     * saveEvent fires only from setHouseMode. doneEvent fires after savePoint commits.
     */
    public SingleLiveEvent<Void> saveEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<Void> doneEvent = new SingleLiveEvent<>();

    public enum SelectTimeMode {ADDMODE, EDITMODE}

    public Realm realm;
    /**
     * The managed DayScheduleInfo that the stored SelectDayScheduleInfo points to; savePoint
     * writes all of its changes here.
     */
    public DayScheduleInfo selectedDay;
    public ThermostatScheduleInfo schedule;
    public SelectTimeMode mode;
    /**
     * In EDITMODE point is the selected point, and in ADDMODE it is the first entry past the
     * visible ones. nextPoint is set only in EDITMODE when a later visible point exists.
     */
    public SetPointInfo point;
    public SetPointInfo nextPoint;
    /**
     * These ints hold values from 0 to 255 and are written back with (byte) casts, so 255 is
     * stored as -1.
     */
    public int houseMode = 0;
    /**
     * An end of 00:00 with a later start means the range runs to the end of the day, both in
     * isRangeValid and in savePoint.
     */
    public int startHour = 0, startMin = 0, endHour = 0, endMin = 0;
    public int temperature = 0;

    public RoomScheduleSelectTimeViewModel() {

        realm = Realm.getDefaultInstance();
        schedule = realm.where(ThermostatScheduleInfo.class).findFirst();
        // selectedDay stays null when no day was stored, and both branches below need it.
        if (realm.where(SelectDayScheduleInfo.class).findFirst() != null) {
            selectedDay = realm.where(SelectDayScheduleInfo.class).findFirst().getDayScheduleInfo();
        }
        if (realm.where(SelectSetPointInfo.class).findFirst() != null) {
            mode = SelectTimeMode.EDITMODE;
            point = realm.where(SelectSetPointInfo.class).findFirst().getSelectSetPointInfo();
            // Masking turns the signed byte into 0..255, so a stored -1 reads as 255, the 0xFF
            // value the rest of the class compares against.
            houseMode = point.getHouseMode() & 0xFF;
            startHour = point.getHour() & 0xFF;
            startMin = point.getMin() & 0xFF;
            temperature = point.getTemperature() & 0xFF;
            // The stored point is found by hour and minute, giving the first point with the
            // selected time.
            SetPointInfo start = selectedDay.getSetPoints().where().equalTo("hour", point.getHour())
                                            .equalTo("min", point.getMin())
                                            .findFirst();
            // The point after the edited one marks the end of its range
            int nextPosition = selectedDay.getSetPoints().indexOf(start);
            int index = nextPosition + 1;
            // The end time is filled only when the next index is still within numPoints. When the
            // edited point is the last visible one, the end stays 00:00, meaning the range runs to
            // the end of the day.
            if (index >= 0 && index < selectedDay.getNumPoints()) {
                nextPoint = selectedDay.getSetPoints().get(index);
                endHour = nextPoint.getHour() & 0xFF;
                endMin = nextPoint.getMin() & 0xFF;
            }
        } else {
            mode = SelectTimeMode.ADDMODE;
            houseMode = 1;
            // In ADDMODE the new point goes into the entry at index numPoints, so the list must
            // hold more entries than numPoints.
            point = selectedDay.getSetPoints().get(selectedDay.getNumPoints());
        }
    }

    public void setHouseMode(int houseMode) {
        this.houseMode = houseMode;
        saveEvent.setValue(null);
    }

    public void savePoint() {
        realm.executeTransaction(realm1 -> {
            // A range from 00:00 to 00:00 covers the whole day: every entry is cleared and slot 0
            // gets the chosen mode at 00:00, leaving numPoints at 1.
            if (startHour == 0 && startMin == 0 && endHour == 0 && endMin == 0) {
                selectedDay.setNumPoints((byte) 1);
                for (SetPointInfo point : selectedDay.getSetPoints()) {
                    point.setTemperature((byte) 0);
                    point.setHour((byte) 0);
                    point.setMin((byte) 0);
                    point.setHouseMode((byte) 0);
                }
                SetPointInfo updatedPoint = selectedDay.getSetPoints().get(0);
                updatedPoint.setHouseMode((byte) houseMode);
                // The temperature is kept only for houseMode 0xFF. Cast to byte this is -1, which
                // getUsefulPoints counts.
                if (houseMode == 0xFF) {
                    updatedPoint.setTemperature((byte) temperature);
                } else {
                    updatedPoint.setTemperature((byte) 0);
                }
                updatedPoint.setHour((byte) 0);
                updatedPoint.setMin((byte) 0);
            } else {

                // On an empty day a range is written as fixed slots. For 08:00–17:00 the slots
                // become 00:00 mode 1, 08:00 with the chosen mode, and 17:00 mode 1. A start of
                // 00:00 needs only two slots.
                if (selectedDay.getNumPoints() == 0) {

                    if (startHour == 0 && startMin == 0) {

                        selectedDay.setNumPoints((byte) 2);
                        SetPointInfo updatedSetpoint = selectedDay.getSetPoints().get(0);
                        updatedSetpoint.setHouseMode((byte) houseMode);
                        if (houseMode == 0xFF) {
                            updatedSetpoint.setTemperature((byte) temperature);
                        } else {
                            updatedSetpoint.setTemperature((byte) 0);
                        }
                        updatedSetpoint.setHour((byte) startHour);
                        updatedSetpoint.setMin((byte) startMin);
                        updatedSetpoint = selectedDay.getSetPoints().get(1);
                        updatedSetpoint.setHouseMode((byte) 1);
                        updatedSetpoint.setHour((byte) endHour);
                        updatedSetpoint.setMin((byte) endMin);
                    } else {

                        selectedDay.setNumPoints((byte) 3);
                        SetPointInfo updatedSetpoint = selectedDay.getSetPoints().get(0);
                        updatedSetpoint.setHouseMode((byte) 1);
                        updatedSetpoint.setHour((byte) 0);
                        updatedSetpoint.setMin((byte) 0);
                        updatedSetpoint = selectedDay.getSetPoints().get(1);
                        updatedSetpoint.setHouseMode((byte) houseMode);
                        if (houseMode == 0xFF) {
                            updatedSetpoint.setTemperature((byte) temperature);
                        } else {
                            updatedSetpoint.setTemperature((byte) 0);
                        }
                        updatedSetpoint.setHour((byte) startHour);
                        updatedSetpoint.setMin((byte) startMin);
                        updatedSetpoint = selectedDay.getSetPoints().get(2);
                        updatedSetpoint.setHouseMode((byte) 1);
                        updatedSetpoint.setHour((byte) endHour);
                        updatedSetpoint.setMin((byte) endMin);
                    }
                } else {

                    // All three lists filter by hour alone, and the loops below check minutes.
                    // Copying the results into ArrayLists fixes which points each loop visits,
                    // even as points are cleared.
                    ArrayList<SetPointInfo> startList = new ArrayList(getUsefulPoints().where()
                                                                                       .lessThanOrEqualTo("hour", startHour)
                                                                                       .findAll());
                    ArrayList<SetPointInfo> endList = new ArrayList(getUsefulPoints().where()
                                                                                     .greaterThanOrEqualTo("hour", endHour)
                                                                                     .findAll());
                    ArrayList<SetPointInfo> inBetweenList = new ArrayList(getUsefulPoints().where()
                                                                                           .not()
                                                                                           .lessThan("hour", startHour)
                                                                                           .not()
                                                                                           .greaterThan("hour", endHour)
                                                                                           .findAll());
                    // With an open end, both lists become every useful point from the start hour
                    // up to hour 24.
                    if (endHour == 0 && endMin == 0) {
                        endList = new ArrayList(getUsefulPoints().where()
                                                                 .greaterThanOrEqualTo("hour", startHour)
                                                                 .lessThanOrEqualTo("hour", 24)
                                                                 .findAll());
                        inBetweenList = new ArrayList(getUsefulPoints().where()
                                                                       .greaterThanOrEqualTo("hour", startHour)
                                                                       .lessThanOrEqualTo("hour", 24)
                                                                       .findAll());
                    }
                    byte endTemperature = 0;
                    byte endPreviousMode = 0;
                    for (SetPointInfo point : inBetweenList) {
                        // Clears points strictly inside the range and keeps the mode and
                        // temperature of the last one cleared. For 08:30–17:00, points at 08:45
                        // and 12:00 are cleared, while 08:30 and 17:00 are not cleared by this
                        // loop.
                        if ((point.getHour() > startHour && (point.getHour() < endHour || (point.getHour() == endHour && point.getMin() < endMin))) ||
                                (point.getHour() == startHour && point.getMin() > startMin && (startHour != endHour || endMin == 0 || point.getMin() < endMin))
                                || endHour == 0 && endMin == 0 && point.getHour() > startHour
                                ||
                                (endHour == 0 && endMin == 0 && point.getHour() > startHour && point.getHour() <= 23 && point.getMin() == startMin)) {
                            endTemperature = point.getTemperature();
                            endPreviousMode = point.getHouseMode();
                            point.setHour((byte) 0);
                            point.setMin((byte) 0);
                            point.setHouseMode((byte) 0);
                            point.setTemperature((byte) 0);
                        }
                    }
                    // If no point inside the range was cleared, points up to the start time set
                    // the mode to bring back at the end, in the order the query returns them. A
                    // point at the start hour, at or after the start minute and before the end,
                    // is cleared.
                    boolean inRangeFound = endPreviousMode != 0;
                    for (SetPointInfo point : startList) {
                        if (!inRangeFound && point.getHouseMode() != 0 && (point.getHour() < startHour || point.getMin() <= startMin)) {
                            endTemperature = point.getTemperature();
                            endPreviousMode = point.getHouseMode();
                        }
                        if (point.getHour() == startHour && point.getMin() >= startMin && (startHour != endHour || endMin == 0 || point.getMin() < endMin)) {
                            point.setHour((byte) 0);
                            point.setMin((byte) 0);
                            point.setHouseMode((byte) 0);
                            point.setTemperature((byte) 0);
                        }
                    }
                    // A point in the end hour, after the start hour and before the end minute, is
                    // cleared.
                    for (SetPointInfo point : endList) {
                        if (point.getHour() == endHour && point.getHour() > startHour && point.getMin() < endMin) {
                            point.setHour((byte) 0);
                            point.setMin((byte) 0);
                            point.setHouseMode((byte) 0);
                            point.setTemperature((byte) 0);
                        }
                    }
                    Collections.sort(selectedDay.getSetPoints());
                    // After sorting, numPoints becomes the useful count plus one, and the entry at
                    // index useful count receives the new start point. For example, with 3 useful
                    // points numPoints becomes 4 and index 3 is written.
                    selectedDay.setNumPoints((byte) (getUsefulPoints().size() + 1));

                    SetPointInfo updateStartPoint = selectedDay.getSetPoints().get(selectedDay.getNumPoints() - 1);
                    updateStartPoint.setHouseMode((byte) houseMode);
                    if (houseMode == 0xFF) {
                        updateStartPoint.setTemperature((byte) temperature);
                    } else {
                        updateStartPoint.setTemperature((byte) 0);
                    }
                    updateStartPoint.setHour((byte) startHour);
                    updateStartPoint.setMin((byte) startMin);
                    // No end point is added when LogUtils.findFirstEqualInt returns a useful point
                    // at the end hour and end minute. None is added either when 8 useful points,
                    // including the new start, already exist.
                    RealmQuery<SetPointInfo> usefulData = getUsefulPoints().where().equalTo("hour", endHour);
                    SetPointInfo timeBaseEndPoint = LogUtils.findFirstEqualInt(endMin, usefulData, "min");
                    if (timeBaseEndPoint != null || getUsefulPoints().size() + 1 > 8) {

                    } else {

                        // The end point resumes the mode that was active before the new range
                        selectedDay.setNumPoints((byte) (getUsefulPoints().size() + 1));
                        // The recount includes the new start point, so the end point takes the
                        // next entry.
                        SetPointInfo updateEndPoint = selectedDay.getSetPoints().get(selectedDay.getNumPoints() - 1);
                        // With no remembered mode, the end point falls back to mode 1. Its
                        // temperature is copied only when checkUsefulMode accepts the remembered
                        // mode.
                        if (endPreviousMode == 0) {
                            endPreviousMode = 1;
                        }
                        updateEndPoint.setHouseMode(endPreviousMode);
                        if (updateEndPoint.checkUsefulMode(endPreviousMode)) {
                            updateEndPoint.setTemperature(endTemperature);
                        }
                        updateEndPoint.setHour((byte) endHour);
                        updateEndPoint.setMin((byte) endMin);
                    }
                    Collections.sort(selectedDay.getSetPoints());
                    if (selectedDay.getNumPoints() > 1) {
                        // Clear points that repeat the previous point's mode until nothing changes
                        boolean edited = true;
                        while (edited) {
                            edited = false;
                            // Unlike the same loop in RoomScheduleDetailViewModel, this one stops
                            // at numPoints.
                            for (int i = 1; i < selectedDay.getNumPoints(); i++) {
                                SetPointInfo first = selectedDay.getSetPoints().get(i - 1);
                                SetPointInfo second = selectedDay.getSetPoints().get(i);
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
                            Collections.sort(selectedDay.getSetPoints());
                            // No +1 here, since every written point is now useful.
                            selectedDay.setNumPoints((byte) getUsefulPoints().size());
                        }
                    } else {

                        Collections.sort(selectedDay.getSetPoints());
                        selectedDay.setNumPoints((byte) getUsefulPoints().size());
                    }
                    LogUtils.newBuilderFrom("usefulData Size:").append(getUsefulPoints().size()).toString();
                }
            }
        });
        // Fired only after executeTransaction has committed.
        doneEvent.setValue(null);
    }

    public void increaseTemperature() {
        // On scale 0 the value steps within 10..28, otherwise within 50..82. Values outside are
        // clamped: on scale 0, 5 becomes 10, 30 becomes 28, and 28 stays 28.
        int temperature = schedule.getTemperatureScale() == 0 ? this.temperature >= 10 && this.temperature < 28
                ? this.temperature + 1 : this.temperature : this.temperature >= 50 && this.temperature < 82 ? this.temperature + 1 : this.temperature;
        if (schedule.getTemperatureScale() == 0) {

            if (this.temperature < 10) {
                temperature = 10;
            } else if (this.temperature > 28) {
                temperature = 28;
            }
        } else {
            if (this.temperature < 50) {
                temperature = 50;
            } else if (this.temperature > 82) {
                temperature = 82;
            }
        }
        this.temperature = temperature;
    }

    public void setEndHour(int endHour) {
        this.endHour = endHour;

    }

    public boolean isTimeValid() {

        boolean isValid = true;
        // Predicts whether saving the range keeps the day at 8 useful points or fewer.
        ArrayList<SetPointInfo> startList = new ArrayList<>(getUsefulPoints());
        if (startHour == 0 && startMin == 0 && endHour == 0 && endMin == 0) {
            return true;
        } else if (selectedDay.getNumPoints() >= 0 && selectedDay.getNumPoints() <= 6) {
            // Few enough points that the new range always fits
            return true;
        } else {
            int count = 0;
            // With an open end, the points from the start time onward are replaced by one start
            // point. For example, 8 useful points with 3 at or after the start gives 8 - 3 + 1 =
            // 6, which is valid.
            if (endHour == 0 && endMin == 0) {

                for (SetPointInfo point : startList) {
                    if ((point.getHour() > startHour) || (point.getHour() == startHour && point.getMin() >= startMin)) {
                        count++;
                    }
                }
                if (getUsefulPoints().size() - count + 1 > 8) {

                    isValid = false;
                }
            } else {

                for (SetPointInfo point : startList) {
                    if ((point.getHour() == startHour && point.getMin() == startMin) ||
                            (point.getHour() > startHour && point.getHour() < endHour) ||
                            (point.getHour() == startHour && point.getMin() > startMin) ||
                            (point.getHour() == endHour && point.getMin() < endMin) ||
                            (point.getHour() == endHour && point.getMin() == endMin)) {
                        count++;
                    }
                }
                // A closed range adds a start and an end point. For example, 8 useful points with
                // 1 inside the range gives 8 - 1 + 2 = 9, which is more than 8, so the range is
                // invalid.
                if (getUsefulPoints().size() - count + 2 > 8) {

                    isValid = false;
                }
            }
        }
        return isValid;
    }

    public void setEndMin(int endMin) {
        this.endMin = endMin;
    }

    public boolean isHouseModeValid() {
        // 0xFF is the int form of the -1 byte that getUsefulPoints counts.
        return houseMode == 1 ||
                houseMode == 2 ||
                houseMode == 4 ||
                houseMode == 0xFF;

    }

    public void setTemperature(int temperature) {
        this.temperature = temperature;
    }

    public boolean isRangeValid() {
        if (endHour == 0 && endMin == 0 && startHour == 0 && startMin == 0) {
            return true;
        }
        // Valid examples are 08:00–17:00, 10:15–10:45 and 22:00–00:00, where an end of 00:00 means
        // the end of the day. 10:30–10:15 is invalid.
        if ((startHour < endHour)
                || (startHour == 0 && endHour == 0 && startMin < endMin)
                || (startHour == endHour && startMin < endMin)
                || (startHour > 0 && endHour == 0 && endMin == 0)) {
            return true;
        }
        return false;
    }

    public SingleLiveEvent<Void> getSaveEvent() {
        return saveEvent;
    }

    public void decreaseTemperature() {
        // Steps down within 10..28 on scale 0, otherwise within 50..82. For example, 10 stays 10
        // and 5 is raised to 10.
        int temperature = schedule.getTemperatureScale() == 0 ? this.temperature > 10 && this.temperature <= 28
                ? this.temperature - 1 : this.temperature
                : this.temperature > 50 && this.temperature <= 82 ? this.temperature - 1 : this.temperature;
        if (schedule.getTemperatureScale() == 0) {
            if (this.temperature < 10) {
                temperature = 10;
            }
        } else {
            if (this.temperature < 50) {
                temperature = 50;
            }
        }
        this.temperature = temperature;
    }

    public void setStartHour(int startHour) {
        this.startHour = startHour;
    }

    public int getEndHour() {
        return endHour;
    }

    public void setStartMin(int startMin) {
        this.startMin = startMin;
    }

    public int getEndMin() {
        return endMin;
    }

    public SelectTimeMode getMode() {
        return mode;
    }

    public int getHouseMode() {
        return houseMode;
    }

    public int getTemperature() {
        return temperature;
    }


    public int getStartHour() {
        return startHour;
    }

    public int getStartMin() {
        return startMin;
    }

    public ThermostatScheduleInfo getSchedule() {
        return schedule;
    }

    public SingleLiveEvent<Void> getDoneEvent() {
        return doneEvent;
    }

    public RealmResults<SetPointInfo> getUsefulPoints() {
        // The same mode filter as countUsefulPoints in RoomScheduleDetailViewModel, applied to
        // selectedDay. It is queried again on each call, so it reflects the writes savePoint has
        // made so far.
        return selectedDay
                .getSetPoints()
                .where()
                .equalTo("houseMode", (byte) 1)
                .or()
                .equalTo("houseMode", (byte) 2)
                .or()
                .equalTo("houseMode", (byte) 4)
                .or()
                .equalTo("houseMode", (byte) -1)
                .findAll();
    }

    @Override
    public void onCleared() {
        // Closes the Realm opened in the constructor. selectedDay, point and schedule must not be
        // used afterwards.
        realm.close();
        super.onCleared();
    }
}

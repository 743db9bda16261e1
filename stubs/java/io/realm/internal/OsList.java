package io.realm.internal;

import java.util.List;

/** Part of the in-memory Realm stand-in (see io.realm.Realm): a list column of one row, holding row indexes of the target table. */
public class OsList {
    final Row row;
    final long column;

    public OsList(Row row, long column) {
        this.row = row;
        this.column = column;
    }

    @SuppressWarnings("unchecked")
    private List<Long> cells() {
        return (List<Long>) row.getValue(column);
    }

    private void changed() {
        row.table.shared.version++;
    }

    public Table getTargetTable() {
        return row.table.getLinkTarget(column);
    }

    public boolean isValid() {
        return row.isAttached();
    }

    public long size() {
        return cells().size();
    }

    public boolean isEmpty() {
        return cells().isEmpty();
    }

    public long getRowIndex(long pos) {
        return cells().get((int) pos);
    }

    public Row getUncheckedRow(long pos) {
        return getTargetTable().getUncheckedRow(getRowIndex(pos));
    }

    public void addRow(long targetRow) {
        row.table.shared.checkWrite();
        cells().add(targetRow);
        changed();
    }

    public void insertRow(long pos, long targetRow) {
        row.table.shared.checkWrite();
        cells().add((int) pos, targetRow);
        changed();
    }

    public void setRow(long pos, long targetRow) {
        row.table.shared.checkWrite();
        cells().set((int) pos, targetRow);
        changed();
    }

    public void move(long from, long to) {
        row.table.shared.checkWrite();
        cells().add((int) to, cells().remove((int) from));
        changed();
    }

    public void remove(long pos) {
        row.table.shared.checkWrite();
        cells().remove((int) pos);
        changed();
    }

    public void removeAll() {
        row.table.shared.checkWrite();
        cells().clear();
        changed();
    }

    /** Deletes the target object at pos (which also drops it from this list). */
    public void delete(long pos) {
        getTargetTable().moveLastOver(getRowIndex(pos));
    }

    public void deleteAll() {
        Table target = getTargetTable();
        for (Long r : cells().toArray(new Long[0])) {
            if (target.isValidRow(r)) target.moveLastOver(r);
        }
    }
}

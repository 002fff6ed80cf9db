/*
 * Groups layout widgets that are measured together along one orientation in a constraint solver;
 * each group takes a unique id from a static counter. measure loads the members' parent and every
 * member into a LinearSystem, applies chain constraints for the orientation, minimizes, records
 * each member's solved edges in anchors, and returns the parent's solved extent. connectTo and
 * connectOrRemove merge groups: members are added to a target group and tagged with its id, and a
 * group left with no members drops out of the list.
 */
package unnamed;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;

public class WidgetGroup {
    /**
     * Static counter shared by all groups; each constructor takes its current value and then
     * increments it.
     */
    public static int nextId = 0;
    public int widgetId;
    public boolean flagged;
    public int orientation;
    public ArrayList<WidgetBounds> anchors;
    public ArrayList<SessionListener> widgets;
    /**
     * Id of the group this one was merged into, or -1 if there is none yet.
     */
    public int targetId;

    public WidgetGroup(int orientation) {
        this.widgets = new ArrayList();
        this.widgetId = -1;
        this.flagged = false;
        this.orientation = 0;
        this.anchors = null;
        this.targetId = -1;
        // Takes the next id, so the first group gets 0, the second 1, and so on.
        int id = nextId;
        nextId = id + 1;
        this.widgetId = id;
        this.orientation = orientation;
    }

    public int getWidgetId() {
        return this.widgetId;
    }

    public int measure(LinearSystem system, int orientation) {
        // An empty group measures as 0 without touching the solver.
        if (this.widgets.size() == 0) {
            return 0;
        }
        return computeChainSize(system, this.widgets, orientation);
    }

    public final int computeChainSize(LinearSystem system, ArrayList<SessionListener> list, int orientation) {
        int index = 0;
        // All members are taken to share the first member's parent, cast to ConnectListener.
        ConnectListener connectListener = (ConnectListener) list.get(0).getParent();
        // Clears the solver first so no variables from an earlier measurement remain; the parent
        // is then added before each member.
        system.reset();
        connectListener.addToSolver(system, false);
        for (int i = 0; i < list.size(); i++) {
            ((SessionListener) list.get(i)).addToSolver(system, false);
        }
        // Chain constraints apply only for the orientation being measured, and only when the
        // parent has chains in it.
        if (orientation == 0 && connectListener.horizontalChainCount > 0) {
            ChainHelper.applyChainConstraints(connectListener, system, list, 0);
        }
        if (orientation == 1 && connectListener.verticalChainCount > 0) {
            ChainHelper.applyChainConstraints(connectListener, system, list, 1);
        }
        // A failed minimize is only printed, so the anchors below hold whatever values the system
        // has.
        try {
            system.minimize();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Replaced on each measure, with one snapshot per member in list order.
        this.anchors = new ArrayList();
        while (index < list.size()) {
            this.anchors.add(new WidgetBounds((SessionListener) list.get(index), system, orientation));
            index++;
        }
        ConstraintAnchor constraintAnchor;
        ConstraintAnchor constraintAnchor2;
        // Example: measuring horizontally with the parent's left solved at 0 and right at 320
        // returns 320.
        if (orientation == 0) {
            constraintAnchor = connectListener.leftAnchor;
            constraintAnchor2 = connectListener.rightAnchor;
        } else {
            constraintAnchor = connectListener.topAnchor;
            constraintAnchor2 = connectListener.bottomAnchor;
        }
        int start = system.getAnchorValue(constraintAnchor);
        int end = system.getAnchorValue(constraintAnchor2);
        // Resets again so the solver is left empty for its next user.
        system.reset();
        return end - start;
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    /**
     * Adds this group's widgets to the target, where addWidget skips ones already present, and
     * sets each widget's group id for the given orientation to the target's id; this group keeps
     * its own list.
     */
    public void connectTo(int orientation, WidgetGroup widgetGroup) {
        Iterator it = this.widgets.iterator();
        while (it.hasNext()) {
            SessionListener constraintWidget = (SessionListener) it.next();
            widgetGroup.addWidget(constraintWidget);
            if (orientation == 0) {
                constraintWidget.horizontalGroup = widgetGroup.getWidgetId();
            } else {
                constraintWidget.verticalGroup = widgetGroup.getWidgetId();
            }
        }
        // Remembers the target so connectOrRemove can merge into it later.
        this.targetId = widgetGroup.widgetId;
    }

    /**
     * Merges into the group in the list whose id matches targetId, then removes this group from
     * the list only when it has no members; a merged group that still has members stays.
     */
    public void connectOrRemove(ArrayList<WidgetGroup> groups) {
        int size = this.widgets.size();
        if (this.targetId != -1 && size > 0) {
            for (int i = 0; i < groups.size(); i++) {
                WidgetGroup widgetGroup = (WidgetGroup) groups.get(i);
                if (this.targetId == widgetGroup.widgetId) {
                    connectTo(this.orientation, widgetGroup);
                }
            }
        }
        if (size == 0) {
            // remove matches by equals, which is identity here because WidgetGroup does not
            // override it.
            groups.remove(this);
        }
    }

    public void setFlagged(boolean flagged) {
        this.flagged = flagged;
    }

    /**
     * Returns false for a widget already present, so members stay unique.
     */
    public boolean addWidget(SessionListener constraintWidget) {
        if (this.widgets.contains(constraintWidget)) {
            return false;
        }
        this.widgets.add(constraintWidget);
        return true;
    }

    public int getOrientation() {
        return this.orientation;
    }

    public final String orientationName() {
        int orientation = this.orientation;
        if (orientation == 0) {
            return "Horizontal";
        }
        if (orientation == 1) {
            return "Vertical";
        }
        if (orientation == 2) {
            return "Both";
        }
        return "Unknown";
    }

    @Override
    public String toString() {
        // Builds, for example, "Horizontal [3] < a b >" from the orientation name, the id and each
        // member's debug name.
        String str = "";
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(orientationName());
        stringBuilder.append(" [");
        str = stringBuilder.toString();
        stringBuilder = new StringBuilder();
        stringBuilder.append(str);
        stringBuilder.append(this.widgetId);
        stringBuilder.append("] <");
        str = stringBuilder.toString();
        Iterator it = this.widgets.iterator();
        while (it.hasNext()) {
            SessionListener constraintWidget = (SessionListener) it.next();
            StringBuilder stringBuilder2 = new StringBuilder();
            stringBuilder2.append(str);
            stringBuilder2.append(" ");
            stringBuilder2.append(constraintWidget.getDebugName());
            str = stringBuilder2.toString();
        }
        stringBuilder = new StringBuilder();
        stringBuilder.append(str);
        stringBuilder.append(" >");
        return stringBuilder.toString();
    }

    /**
     * Snapshot of one widget's solved edges and baseline, read from the system at construction;
     * the widget is held weakly so the snapshot does not keep it alive.
     */
    class WidgetBounds {
        public int baseline;
        public int bottom;
        public int left;
        public int orientation;
        public int right;
        public WeakReference<SessionListener> widget;
        public int top;

        public WidgetBounds(SessionListener constraintWidget, LinearSystem system, int orientation) {
            this.widget = new WeakReference(constraintWidget);
            this.left = system.getAnchorValue(constraintWidget.leftAnchor);
            this.top = system.getAnchorValue(constraintWidget.topAnchor);
            this.right = system.getAnchorValue(constraintWidget.rightAnchor);
            this.bottom = system.getAnchorValue(constraintWidget.bottomAnchor);
            this.baseline = system.getAnchorValue(constraintWidget.baselineAnchor);
            this.orientation = orientation;
        }
    }
}

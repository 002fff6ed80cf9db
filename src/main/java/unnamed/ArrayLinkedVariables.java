/*
 * Stores one solver row's coefficients and implements ArrayRow.Variables. Each term sits in the
 * same slot of three arrays that always share one capacity. Terms are chained through nextIndices
 * starting at head, so slot order and list order differ, and every walk also stops after size
 * nodes. Inserting through add or addVariable registers the owner row with the variable and raises
 * usageCount; removing a term lowers usageCount and, on request, unregisters the row.
 * cache.variables maps each stored id back to its SolverVariable, while binarySearch and
 * boundsUsed decide which slot the next new term takes.
 */
package unnamed;

import java.util.Arrays;

// Row variables kept as a linked list inside parallel arrays, ordered by variable id.
public class ArrayLinkedVariables implements ArrayRow.Variables  {
    /**
     * add treats amounts and sums in the open range -0.001 to 0.001 as zero.
     */
    public static float EPSILON = 0.001F;

    /**
     * This is the count of linked terms. It bounds every traversal and is compared with the array
     * length to detect a full row.
     */
    public int size = 0;
    /**
     * This is the slot of the smallest-id term, or -1 when the row is empty.
     */
    public int head = -1;
    /**
     * This is the slot most recently given out in order. While boundsUsed is false, the next new
     * term goes to binarySearch + 1. After a removal with boundsUsed set, it holds the freed slot.
     */
    public int binarySearch = -1;
    /**
     * This becomes true once in-order allocation reaches the end of the arrays. From then on, a
     * new term reuses slot binarySearch if its id is -1, otherwise any slot whose id is -1,
     * otherwise the arrays grow.
     */
    public boolean boundsUsed = false;

    public final ArrayRow owner;
    public final VariableCache cache;

    /**
     * This is cleared by removeVariable when the pivot variable leaves the row.
     */
    public SolverVariable pivotVariable = null;

    /**
     * This doubles on each growth, and all three arrays are copied to the new length together.
     */
    public int capacity = 8;
    public int[] variableIds = new int[capacity];
    public int[] nextIndices = new int[capacity];
    public float[] values = new float[capacity];

    public ArrayLinkedVariables(final ArrayRow owner, final VariableCache cache) {
        this.owner = owner;
        this.cache = cache;
    }

    @Override
    public float substitute(ArrayRow definition, boolean removeFromDefinition) {
        float value = getVariableValue(definition.variable);
        removeVariable(definition.variable, removeFromDefinition);
        ArrayRow.Variables definitionVariables = definition.variables;
        int count = definitionVariables.getSize();
        for (int i = 0; i < count; i++) {
            SolverVariable v = definitionVariables.getVariable(i);
            add(v, definitionVariables.getVariableValue(v) * value, removeFromDefinition);
        }
        return value;
    }

    @Override
    public final void clear() {
        int i = this.head;
        for (int counter = 0; i != -1 && counter < this.size; counter++) {
            final SolverVariable var = this.cache.variables[this.variableIds[i]];
            if (var != null) {
                var.removeFromRow(this.owner);
            }
            i = this.nextIndices[i];
        }
        this.head = -1;
        this.binarySearch = -1;
        this.boundsUsed = false;
        this.size = 0;
    }

    @Override
    public String toString() {
        String result = "";
        int counter = 0;
        for (int i = this.head; i != -1 && counter < this.size; i = this.nextIndices[i], counter++) {
            result += " -> ";
            result += this.values[i] + " : ";
            result += this.cache.variables[this.variableIds[i]];
        }
        return result;
    }

    @Override
    public int getSize() {
        return this.size;
    }

    @Override
    public SolverVariable getVariable(int index) {
        int counter = 0;
        for (int i = this.head; i != -1 && counter < this.size; i = this.nextIndices[i]) {
            if (counter == index) {
                return this.cache.variables[this.variableIds[i]];
            }
            counter++;
        }
        return null;
    }

    @Override
    public float getValueAt(int index) {
        int counter = 0;
        for (int i = this.head; i != -1 && counter < this.size; i = this.nextIndices[i]) {
            if (counter == index) {
                return this.values[i];
            }
            counter++;
        }
        return 0;
    }

    @Override
    public final float getVariableValue(SolverVariable v) {
        int counter = 0;
        int i = this.head;
        while (i != -1 && counter < this.size) {
            if (this.variableIds[i] == v.id) {
                return this.values[i];
            }
            i = this.nextIndices[i];
            counter++;
        }
        return 0;
    }

    @Override
    public void invert() {
        int i = head;
        int counter = 0;
        while (i != -1 && counter < size) {
            values[i] *= -1;
            i = nextIndices[i];
            counter++;
        }
    }

    @Override
    public void divideByAmount(float amount) {
        int i = head;
        int counter = 0;
        while (i != -1 && counter < size) {
            values[i] /= amount;
            i = nextIndices[i];
            counter++;
        }
    }

    @Override
    public final void addVariable(SolverVariable v, float value) {
        if (value == 0) {
            removeVariable(v, true);
            return;
        }
        // An empty list always places its first term in slot 0.
        if (head == -1) {
            head = 0;
            values[head] = value;
            variableIds[head] = v.id;
            nextIndices[head] = -1;
            v.usageCount++;
            v.addToRow(owner);
            size++;
            if (!boundsUsed) {
                binarySearch++;
                if (binarySearch >= variableIds.length) {
                    boundsUsed = true;
                    binarySearch = variableIds.length - 1;
                }
            }
            return;
        }
        int counter = 0;
        int current = head;
        int prev = -1;
        while (current != -1 && counter < size) {
            if (variableIds[current] == v.id) {
                values[current] = value;
                return;
            }
            // prev ends as the last node with a smaller id. Example: with ids 3 and 7 linked,
            // inserting 5 leaves prev at the node for 3, so 5 goes between them; inserting 1
            // leaves prev at -1, so 1 becomes the head.
            if (variableIds[current] < v.id) {
                prev = current;
            }
            current = nextIndices[current];
            counter++;
        }
        // Example of slot choice: starting at capacity 8, the first eight terms fill slots 0 to 7
        // in order. The ninth finds slot 7 occupied, no id of -1 anywhere and size 8, so the
        // arrays grow to 16 and it takes slot 8.
        int index = binarySearch + 1;
        if (boundsUsed) {
            if (variableIds[binarySearch] != -1) {
                index = variableIds.length;
            } else {
                index = binarySearch;
            }
        }
        // The scan for a slot whose id is -1 only runs when the row is not full, so a free slot is
        // found before the arrays grow.
        if (size < variableIds.length) {
            if (index >= variableIds.length) {
                for (int a = 0; a < variableIds.length; a++) {
                    if (variableIds[a] == -1) {
                        index = a;
                        break;
                    }
                }
            }
        }
        if (index >= variableIds.length) {
            index = variableIds.length;
            capacity *= 2;
            boundsUsed = false;
            binarySearch = index - 1;
            values = Arrays.copyOf(values, capacity);
            variableIds = Arrays.copyOf(variableIds, capacity);
            nextIndices = Arrays.copyOf(nextIndices, capacity);
        }
        variableIds[index] = v.id;
        values[index] = value;
        // Linking after prev, or ahead of head when prev is -1, keeps the list in ascending id
        // order.
        if (prev != -1) {
            nextIndices[index] = nextIndices[prev];
            nextIndices[prev] = index;
        } else {
            nextIndices[index] = head;
            head = index;
        }
        v.usageCount++;
        v.addToRow(owner);
        size++;
        if (!boundsUsed) {
            binarySearch++;
        }
        // A full row forces boundsUsed, so the next insert takes the reuse-or-grow path.
        if (size >= variableIds.length) {
            boundsUsed = true;
        }
        if (binarySearch >= variableIds.length) {
            boundsUsed = true;
            binarySearch = variableIds.length - 1;
        }
    }

    @Override
    public void add(SolverVariable v, float value, boolean removeFromDefinition) {
        // Amounts too close to zero are ignored.
        if (value > -EPSILON && value < EPSILON) {
            return;
        }
        if (head == -1) {
            head = 0;
            values[head] = value;
            variableIds[head] = v.id;
            nextIndices[head] = -1;
            v.usageCount++;
            v.addToRow(owner);
            size++;
            if (!boundsUsed) {
                binarySearch++;
                if (binarySearch >= variableIds.length) {
                    boundsUsed = true;
                    binarySearch = variableIds.length - 1;
                }
            }
            return;
        }
        int counter = 0;
        int current = head;
        int prev = -1;
        while (current != -1 && counter < size) {
            if (variableIds[current] == v.id) {
                float newValue = values[current] + value;
                // A sum within EPSILON snaps to 0 and unlinks the node. Example: 0.5 + (-0.4995) =
                // 0.0005, which becomes 0.
                if (newValue > -EPSILON && newValue < EPSILON) {
                    newValue = 0;
                }
                values[current] = newValue;
                if (newValue == 0) {
                    if (current == head) {
                        head = nextIndices[current];
                    } else {
                        nextIndices[prev] = nextIndices[current];
                    }
                    // removeFromDefinition only decides whether the row is unregistered from the
                    // variable. usageCount and size drop either way.
                    if (removeFromDefinition) {
                        v.removeFromRow(owner);
                    }
                    if (boundsUsed) {
                        binarySearch = current;
                    }
                    v.usageCount--;
                    size--;
                }
                return;
            }
            if (variableIds[current] < v.id) {
                prev = current;
            }
            current = nextIndices[current];
            counter++;
        }
        int index = binarySearch + 1;
        if (boundsUsed) {
            if (variableIds[binarySearch] != -1) {
                index = variableIds.length;
            } else {
                index = binarySearch;
            }
        }
        if (size < variableIds.length) {
            if (index >= variableIds.length) {
                for (int a = 0; a < variableIds.length; a++) {
                    if (variableIds[a] == -1) {
                        index = a;
                        break;
                    }
                }
            }
        }
        if (index >= variableIds.length) {
            index = variableIds.length;
            capacity *= 2;
            boundsUsed = false;
            binarySearch = index - 1;
            values = Arrays.copyOf(values, capacity);
            variableIds = Arrays.copyOf(variableIds, capacity);
            nextIndices = Arrays.copyOf(nextIndices, capacity);
        }
        variableIds[index] = v.id;
        values[index] = value;
        if (prev != -1) {
            nextIndices[index] = nextIndices[prev];
            nextIndices[prev] = index;
        } else {
            nextIndices[index] = head;
            head = index;
        }
        v.usageCount++;
        v.addToRow(owner);
        size++;
        if (!boundsUsed) {
            binarySearch++;
        }
        if (binarySearch >= variableIds.length) {
            boundsUsed = true;
            binarySearch = variableIds.length - 1;
        }
    }

    @Override
    public final float removeVariable(SolverVariable v, boolean removeFromDefinition) {
        if (pivotVariable == v) {
            pivotVariable = null;
        }

        int current = head;
        if (current == -1) {
            return 0;
        }
        int counter = 0;
        int prev = -1;
        while (current != -1 && counter < size) {
            if (variableIds[current] == v.id) {

                if (current == head) {
                    head = nextIndices[current];
                } else {
                    nextIndices[prev] = nextIndices[current];
                }
                if (removeFromDefinition) {
                    v.removeFromRow(owner);
                }
                v.usageCount--;
                size--;
                variableIds[current] = -1;

                if (boundsUsed) {
                    binarySearch = current;
                }
                return values[current];
            }
            // prev trails current so the matching node can be unlinked from its predecessor.
            prev = current;
            current = nextIndices[current];
            counter += 1;
        }
        return 0;
    }

    @Override
    public boolean hasVariable(SolverVariable v) {
        int i = this.head;
        if (i == -1) {
            return false;
        }
        int counter = 0;
        while (i != -1 && counter < this.size) {
            if (this.variableIds[i] == v.id) {
                return true;
            }
            i = this.nextIndices[i];
            counter++;
        }
        return false;
    }
}

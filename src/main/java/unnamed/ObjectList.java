/*
 * A growable array of non-null objects that TextWrapper uses to collect rows. add appends and
 * calls grow when full, grow enlarges the backing array by a percentage, and toArray copies the
 * filled part out.
 */
package unnamed;

public class ObjectList
{
    
    private Object[] items;
    private int growthPercent;
    private int size;

    public ObjectList()
    {
        this(10, 75);
    }


    public ObjectList(int capacity, int growth)
    {
        items = new Object[capacity];
        this.growthPercent = growth;
    }


    public int getSize()
    {
        return this.size;
    }


    public void add(Object item)
    {
        if (item == null)
            throw new IllegalArgumentException("ArrayList cannot contain null.");

        if (size >= items.length)
            grow();
        items[size] = item;
        ++size;
    }


    public String toString()
    {
        StringBuffer buffer = new StringBuffer(size * 23);

        buffer.append(super.toString()).append("{\n");
        for (int i = 0; i < size; i++)
        {
            buffer.append(items[i]).append('\n');
        }
        buffer.append('}');
        return buffer.toString();
    }
    
    /**
     * Copies the first size items into arr, which must hold at least getSize() elements; extra
     * slots are left untouched.
     */
    public Object[] toArray(Object arr[])
    {
        System.arraycopy(items,0,arr,0,size);
        return arr;
    }

    private void grow()
    {
        int arraysize = items.length;
        // Example: with the default 75 %, capacity 10 grows to 10 + 7 = 17; capacity 1 would stay
        // 1 (1*75/100 = 0), so the check below forces at least one new slot.
        int newsize = arraysize + (arraysize * growthPercent / 100);
        if (newsize == arraysize)
            ++newsize;
        Object[] buf = new Object[newsize];
        System.arraycopy(items, 0, buf, 0, size);
        items = buf;
    }
}

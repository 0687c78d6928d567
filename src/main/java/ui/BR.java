package ui;

/** Ids of the data-binding fields that the ui bindings observe; all means every field. */
public class BR {
    public static final int all = 0;
}

package anywheresoftware.b4a;

/** Replacement of the runtime's activity interface. */
public interface B4AActivity {
    void addMenuItem(B4AMenuItem item);
}

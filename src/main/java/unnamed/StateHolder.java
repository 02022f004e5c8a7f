/*
 * Base holder of per-object flags: an enabled switch that starts true, a state that starts at
 * State.NULL, and a mutable name set that getNames returns by reference.
 */
package unnamed;

import java.util.HashSet;
import java.util.Set;

public class StateHolder {
    
    
    public boolean enabled = true;
    
    
    public Enum state = State.NULL;
    public Set<String> names = new HashSet<String>();
    
    
    public Set<String> getNames() {
        return names;
    }

    public Enum getState() {
        return state;
    }
    
    public boolean isEnabled() {
        return enabled;
    }

    public void setState(Enum state) {
        this.state = state;
    }
    
    public enum State{
        NULL,YES,NO;
        private State() {
        }
    }
    
}

package unnamed;

/**
 * Ad placement ids of the gift, mine and task screens.
 */
public class AdPlacements {
    public static final String FLOW = "hbao_flow_gift";
    public static final String MINE_FLOW = "hbao_flow_mine";
    public static final String TASK_FLOW = "hbao_flow_task";
    public static final String TASK_INSERT = "hbao_insert_task";
    public static final String INSPIRE = "hbao_inspire_gift";
    public static final String INGOT_INSPIRE = "hbao_inspire_ingot";
}

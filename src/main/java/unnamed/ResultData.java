package unnamed;

/** The result a StartFinishCallback is for. */
public class ResultData {}

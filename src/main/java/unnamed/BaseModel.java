package unnamed;

/** Base of the data models (JsonModel). */
public class BaseModel {}

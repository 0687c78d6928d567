package capability

/** Marks a feature that a connection can offer; T is the value that the capability carries. */
interface Capability<T>

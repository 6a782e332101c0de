package contracts

/** A command that a view hands to its host; the adapters hold one to pass their commands on. */
interface Contract

/** The name the adapters give to [Contract]. */
typealias ViewCommand = Contract

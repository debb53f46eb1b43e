package unnamed

/**
 * The flight event service ServicesModule hands to TripRepositoryImpl. It declares no members:
 * the stage history and stage configs are reached through TimeWindowStore and StageService.
 */
interface StageRepository

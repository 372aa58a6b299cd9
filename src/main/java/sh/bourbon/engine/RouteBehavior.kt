/*
 * Route update modes; updateRoute sends the lowercase name, such as "retain".
 */
package sh.bourbon.engine

enum class RouteBehavior {
    PUSH,
    RETAIN,
    SYSTEM,
}

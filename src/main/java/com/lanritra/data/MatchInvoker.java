/*
 * Filters arrays and collections with a per-element callback, collecting matched elements into a
 * new list. When filtering, each pass locks the input object and walks it in order. It skips null
 * elements and null or CONTINUE results, adds the element on MATCHED, stops on BREAK, and also
 * stops once the list reaches a non-negative limit. Any other result value is ignored like
 * CONTINUE. An empty result comes back as null rather than an empty list, so callers must check
 * for null.
 */
package com.lanritra.data;

import com.lanritra.api.Matcher;

import java.util.ArrayList;
import java.util.List;

public class MatchInvoker {
    //============================================================
    // <T>Matcher</T>
    //============================================================
    public final <T> ArrayList<T> invokeMatch(java.util.Collection<T> array, Matchable matcher, int max) {
        // Wraps the Matchable in a Fetcher that carries the limit. A null matcher makes every
        // onMatch return null, so nothing is added and the call returns null.
        return this.invokeMatch(array, new Fetcher<T>() {
            @Override
            public Integer onMatch(T v) {
                return matcher != null ? matcher.onMatch(v) : null;
            }
        }.setMax(max));
    }

    public final <T> ArrayList<T> invokeMatch(java.util.Collection<T> array, Fetcher matcher) {
        if (array != null) {
            // Locks on the caller's collection so that code synchronizing on the same object
            // cannot change it during the walk.
            synchronized (array) {
                ArrayList<T> res = new ArrayList<T>();
                if (matcher == null) {
                    // Without a Fetcher every element is copied, null elements included.
                    res.addAll(array);
                } else {
                    final int max = matcher != null ? matcher.getMax() : -1;
                    Integer result, rest = Matchable.CONTINUE;

                    for (T val : array) {
                        // Checked before each element, so with max 2 and results MATCHED,
                        // CONTINUE, MATCHED, MATCHED, only the first and third elements are kept.
                        if (max >= 0 && res.size() >= max) {
                            break;
                        }

                        // A null element gets a null result without calling onMatch, and null or
                        // CONTINUE results fall through to the next element.
                        if ((result = matcher == null ? (Integer) Matchable.MATCHED : val != null ? matcher.onMatch(val) : null) == null || rest.equals(result)) {
                        } else {
                            // Comparing an Integer with the int constant unboxes it, so this
                            // compares values, not object identity.
                            if (result == Matchable.MATCHED) {
                                res.add(val);
                            } else if (result == Matchable.BREAK) {
                                break;
                            }
                        }
                    }
                }
                return res.size() > 0 ? res : null;
            }
        } else {
            return null;
        }
    }

    public final <T> List<T> invokeMatch(T[] array, Matchable matcher, int max) {
        return this.invokeMatch(array, new Fetcher<T>() {
            @Override
            public Integer onMatch(T v) {
                return matcher != null ? matcher.onMatch(v) : null;
            }
        }.setMax(max));
    }

    public final <T> List<T> invokeMatch(T[] array, Fetcher matcher) {
        if (array != null) {
            synchronized (array) {
                List<T> res = new ArrayList<T>();
                // Unlike the collection overload, a null Fetcher copies only the non-null elements
                // of the array.
                if (matcher == null) {
                    for (T v : array) {
                        if (v != null) {
                            res.add(v);
                        }
                    }
                } else {
                    final int max = matcher != null ? matcher.getMax() : -1;
                    Integer result, rest = Matchable.CONTINUE;

                    for (T val : array) {
                        if (max >= 0 && res.size() >= max) {
                            break;
                        }

                        if (val != null && (result = matcher == null ? (Integer) Matchable.MATCHED : matcher.onMatch(val)) != null && !rest.equals(result)) {
                            if (result == Matchable.MATCHED) {
                                res.add(val);
                            } else if (result == Matchable.BREAK) {
                                break;
                            }
                        }
                    }
                }
                return res.size() > 0 ? res : null;
            }
        } else {
            return null;
        }
    }

    //============================================================
    // <T>Matcher</T>
    //============================================================
    public final <T> List<T> match(T[] array, Matcher<T> matcher) {
        // Same walk as the array overload of invokeMatch, but the limit and callback come from a
        // Matcher. A null Matcher counts every non-null element as matched, with no limit.
        if (array != null) {
            synchronized (array) {
                List<T> res = new ArrayList<T>();
                final int max = matcher != null ? matcher.getMax() : -1;
                Integer result, rest = Matchable.CONTINUE;

                for(T val : array) {
                    if (max >= 0 && res.size() >= max) {
                        break;
                    }

                    if (val != null && (result = matcher == null ? (Integer) Matchable.MATCHED : matcher.onMatch(val)) != null && !rest.equals(result)) {
                        if (result == Matchable.MATCHED) {
                            res.add(val);
                        } else if (result == Matchable.BREAK) {
                            break;
                        }
                    }
                }
                return res.size() > 0 ? res : null;
            }
        } else {
            return null;
        }
    }

    public final <T> ArrayList<T> match(java.util.Collection<T> array, Matcher<T> matcher) {
        if (array != null) {
            synchronized (array) {
                ArrayList<T> res = new ArrayList<T>();
                if (matcher == null) {
                    // A null Matcher copies the whole collection, nulls included, as the
                    // collection overload of invokeMatch does.
                    res.addAll(array);
                } else {
                    final int max = matcher != null ? matcher.getMax() : -1;
                    Integer result, rest = Matchable.CONTINUE;

                    for(T val : array) {
                        if (max >= 0 && res.size() >= max) {
                            break;
                        }

                        // matcher is known to be non-null here, so only the element is checked for
                        // null.
                        if ((result = val != null ? matcher.onMatch(val) : null) == null || rest.equals(result)) {
                        } else {
                            if (result == Matchable.MATCHED) {
                                res.add(val);
                            } else if (result == Matchable.BREAK) {
                                break;
                            }
                        }
                    }
                }
                return res.size() > 0 ? res : null;
            }
        } else {
            return null;
        }
    }

}

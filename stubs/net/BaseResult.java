// Stand-in for Mechanoid-net's ServiceResult: the base of every parsed answer.
package net;

public abstract class BaseResult {
}

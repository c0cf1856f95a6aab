// Stand-in for the Kakao Maps SDK v2 (com.kakao.vectormap; served only from Kakao's own repository, and it needs an app key): a label option.
package com.kakao.vectormap.label;

public enum CompetitionType { None }

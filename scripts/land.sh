#!/usr/bin/env bash
# Lands the current worktree's branch on main: under a lock, merges main in, builds, runs the test
# classes the branch changed (and the start test) in a network namespace of its own, checks the
# limits, then fast-forwards the main checkout (/work/main) to it. The lead runs the whole suite on main.
set -euo pipefail
branch=$(git rev-parse --abbrev-ref HEAD)
exec 9>/work/land.lock
flock 9
git merge --no-edit main || { echo "merge conflict: resolve, commit, then run land.sh again"; exit 1; }
tests=$( (git diff --name-only main...HEAD -- src/test/java | grep 'Test\.java$' | xargs -r -n1 basename | sed 's/\.java$//'; echo AppStartTest) | sort -u | paste -sd,)
unshare -n sh -c "ip link set lo up && mvn -B -q -o test -Dtest='$tests' -Dsurefire.failIfNoSpecifiedTests=false"
python3 ../shared/limits
cd /work/main && git merge --ff-only "$branch"
echo "landed $branch"

#!/usr/bin/env bash
# Lands the current worktree's branch on main: under a lock, merges main in, runs the tests,
# checks the limits, then fast-forwards the main checkout (/work/main) to it.
set -euo pipefail
branch=$(git rev-parse --abbrev-ref HEAD)
exec 9>/work/land.lock
flock 9
git merge --no-edit main || { echo "merge conflict: resolve, commit, then run land.sh again"; exit 1; }
# the tests run in a network namespace of their own: another worktree's test run may hold the engine's port
unshare -n sh -c 'ip link set lo up && mvn -B -q -o test'
python3 ../shared/limits
cd /work/main && git merge --ff-only "$branch"
echo "landed $branch"
